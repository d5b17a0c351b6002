/*
 * Renders a paid-product purchase page: it styles the views from theme attributes, shows the legal
 * text and available pay channels for a chosen product, and hands payment to PaySdk. onCreate
 * reads the theme into productStyle and several fields, and onViewCreated applies them to the
 * binding, sets up banners, the countdown, click listeners and the exit dialog, then starts
 * loading through the view model. Product selection flows into showProductInfo, and the pay button
 * leads through handlePay, which may defer to a login activity, and then doPay. The viewBinding,
 * productStyle and the pending product fields are shared by these steps, so viewBinding must be
 * inflated before any method that touches views is called.
 */
package app.pay.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.bean.BannerInfo
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.adapter.ProductAdapter
import com.base.subscribe.module.product.adapter.ProductItemStyle
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.base.subscribe.module.product.dialog.AutoRenewalVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.ForeverVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.base.subscribe.utils.MyCountDownTimer
import com.base.subscribe.widget.banner.BannerDriver
import com.tools.pay.PaySdk
import app.subscribe.dialogs.LoadingDialog
import java.math.BigDecimal
import kotlinx.coroutines.launch
import span.RoundedBackgroundSpan
import lifecycle.Analytics
import lifecycle.SystemUtils
import app.subscribe.ui2.BackPressCallback
import app.subscribe.ui2.BannerAdapter
import app.subscribe.ui2.BannerPageSelectedAction
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.CountDownCallback
import app.subscribe.ui2.FragmentActionLambda
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.PayChannelConfigStore
import app.subscribe.ui2.PayFailureHandler
import app.subscribe.ui2.PaySuccessAction
import app.subscribe.ui2.PaySuccessAction2
import app.subscribe.ui2.ProductPageBinding
import app.subscribe.ui2.ProtocolClickSpan
import app.subscribe.ui2.ProtocolLinkClickListener
import app.subscribe.ui2.RetryClickListener
import app.subscribe.ui2.ServiceProtocolClickListener
import app.subscribe.ui2.SkuTagLogAction
import app.subscribe.ui2.UserInfoFetchAction
import app.subscribe.ui2.AutoRenewalSpan
import com.base.subscribe.bean.PayChanelConfig
import subscribe.ui.ProtocolDialog
import anim.LottieTextDelegate
import com.airbnb.lottie.FontAssetDelegate

class MultProductFragment : Fragment() {
    /**
     * Kept nullable; no method shown here assigns or reads it.
     */
    var renewalNoticeDialog: AutoRenewalNoticeDialog? = null
    var productStyle: ProductItemStyle? = null
    /**
     * Fixed at true, so onViewCreated always installs the status bar inset listener.
     */
    val applyWindowInsets = true
    /**
     * Read from the isUseDefaultLayout theme attribute in onCreate, defaulting to true when the
     * attribute is absent.
     */
    var useDefaultLayout = true
    var pageBackground: Drawable? = null
    var showSubNotice = true
    var maskBackground: Drawable? = null
    var subNoticeTextColor: ColorStateList? = null
    /**
     * Both protocol strings fall back to empty when the theme gives no value.
     */
    var vipServiceProtocol = ""
    var vipRenewalProtocol = ""
    var subLinkSpanColor = -0x99999a
    var subProtocolTextColor = -0x4c4c4d
    var networkIcon: Drawable? = null
    var networkButtonBackground: Drawable? = null
    var networkButtonTextColor: ColorStateList? = null
    var closeIcon: Drawable? = null
    /**
     * Cleared at the end of onViewCreated when PaySdkManager.PAGE_EXIT_DIALOG is blank.
     */
    @JvmField var exitDialogEnabled = true
    var autoRenewalHelpIcon: Drawable? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ProductPageBinding
    var productAdapter: ProductAdapter? = null
    /**
     * Together with pendingPayChannel, this holds the purchase that handlePay deferred while the
     * user is sent to log in.
     */
    var pendingProduct: ProductEntity? = null

    /**
     * Uses the same integer channel codes as selectedPayChannel and doPay.
     */
    var pendingPayChannel = 0

    lateinit var viewModel: ProductViewModel
    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * fragment is created. It is unregistered in onDestroy.
     */
    val loginLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultCallback(this)
    )
    var subCallback: SubCallback? = null
    var bannerAdapter: BannerAdapter? = null
    /**
     * Length of the close-button countdown in milliseconds. With 3000 the close button starts
     * hidden and a timer ticks every 1000 ms.
     */
    val countdownMillis = 3000L
    /**
     * Not read or written by any method in this class.
     */
    var pendingTimestamp: Long = 0
    /**
     * Set once the close button has been made visible, either because of a network error or
     * because the countdown was zero or less.
     */
    @JvmField var networkErrorShown = false
    val memberNoticeStyle = R.style.MemberNoticeDialog
    val subSuccessStyle = R.style.SubSuccessDialog
    val autoRenewalNoticeStyle = R.style.AutoRenewalNoticeDialog
    var exitDialog: VipExitDetainmentDialog? = null
    var bannerDriver: BannerDriver? = null
    /**
     * Filled by newInstance before the view exists, and backs bannerAdapter by reference.
     */
    val banners = ArrayList<BannerInfo>()
    var source = ""
    @JvmField var showCloseIcon = true
    var progressState: ProtocolDialog? = null
    /**
     * Read-only alias of viewBinding, with the same lateinit rule.
     */
    val binding: ProductPageBinding get() = viewBinding


    /**
     * Fills the protocol text, renewal hint, buy button and pay-channel radio buttons for one
     * product; a null entity hides the hint, badge and channel group and blanks the button.
     */
    fun showProductInfo(entity: ProductEntity?) {
        if (entity != null) {
            // Subscription products get two clickable protocol links, a help icon and a renewal
            // price hint, and the agreement checkbox is shown for them.
            if (entity.isSubProduct()) {
                viewBinding.cbProtocol.visibility = View.VISIBLE
                val serviceProtocol = "\u300a" + getString(R.string.string_protocol_vip_service) + "\u300b"
                val renewalProtocol = "\u300a" + getString(R.string.string_protocol_renewal) + "\u300b"
                val protocolText = getString(R.string.string_protocol, serviceProtocol, renewalProtocol) + " \u3002"
                val spannable = SpannableString(protocolText)
                val serviceStart = protocolText.indexOf(serviceProtocol)
                val renewalStart = protocolText.indexOf(renewalProtocol)
                // The help icon replaces the last two characters of the text
                val iconStart = protocolText.length - 2
                val serviceSpan = ServiceProtocolClickListener(this, subLinkSpanColor)
                val renewalSpan = ProtocolClickSpan(this, subLinkSpanColor)
                val helpClickSpan = AutoRenewalSpan(this)
                val helpIcon = autoRenewalHelpIcon
                // The icon span exists only when a context and a help drawable are present;
                // otherwise the trailing characters stay plain text.
                val helpIconSpan = if (getContext() != null && helpIcon != null)
                    RoundedBackgroundSpan(helpIcon) else null
                // Both indexOf results must be 0 or more, so the formatted string has to contain
                // each bracketed name. A -1 start would make setSpan throw.
                spannable.setSpan(serviceSpan, serviceStart, serviceProtocol.length + serviceStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(renewalSpan, renewalStart, renewalProtocol.length + renewalStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The click span and the image span share the same two-character range, so tapping
                // the icon triggers AutoRenewalSpan.
                if (helpIconSpan != null) {
                    val iconEnd = iconStart + 2
                    spannable.setSpan(helpClickSpan, iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(helpIconSpan, iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // A transparent highlight stops LinkMovementMethod from tinting a link while it is
                // pressed.
                viewBinding.tvProtocol.highlightColor =
                    ContextCompat.getColor(viewBinding.tvProtocol.context, R.color.transparent)
                viewBinding.tvProtocol.text = spannable
                viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
                // Converts the stored price to a decimal string by exact division by 100. For
                // example, 1990 becomes 19.9, and toPlainString avoids exponent notation.
                val price = BigDecimal.valueOf(entity.sku.subscribePrice).divide(BigDecimal(100))
                    .toPlainString()
                viewBinding.tvRenewalHint.visibility = View.VISIBLE
                viewBinding.tvRenewalHint.text =
                    getString(R.string.string_renewal_hint, price, entity.renewalPeriod)
            } else {
                viewBinding.cbProtocol.visibility = View.GONE
                val context = getContext()
                if (context != null) {
                    val serviceProtocol = "\u300a" + getString(R.string.string_protocol_vip_service) + "\u300b"
                    val onceText = getString(R.string.sub_once_time_info, serviceProtocol)
                    val spannable = SpannableString(onceText)
                    val serviceStart = onceText.indexOf(serviceProtocol)
                    spannable.setSpan(
                        ProtocolLinkClickListener(this, subLinkSpanColor, 0),
                        serviceStart,
                        serviceProtocol.length + serviceStart,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.tvProtocol.highlightColor = ContextCompat.getColor(context, R.color.transparent)
                    viewBinding.tvProtocol.text = spannable
                    viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
                }
                // INVISIBLE keeps the hint's layout space here, while a null entity uses GONE and
                // collapses it.
                viewBinding.tvRenewalHint.visibility = View.INVISIBLE
            }
            // A blank external button text falls back to the default subscribe label, and a null
            // or blank tag hides the badge above the button.
            val external = entity.external
            if (external != null) {
                val btnText = external.btnText
                setButtonText(if (btnText.isBlank()) getString(R.string.string_sub_at_once) else btnText)
                val btnTag = external.btnTag
                if (btnTag == null || btnTag.isBlank()) {
                    viewBinding.btTopScript.visibility = View.GONE
                } else {
                    viewBinding.btTopScript.visibility = View.VISIBLE
                    viewBinding.btTopScript.text = external.btnTag
                }
            } else {
                setButtonText(getString(R.string.string_sub_at_once))
                viewBinding.btTopScript.visibility = View.GONE
            }
            // Every radio button is hidden first, then each one is shown only if its code is in
            // supportPayChannel(): 1 maps to rbAliPay, 5 to rbHuaWeiPay and 7 to rbHonorPay.
            viewBinding.rgPayWay.visibility = View.VISIBLE
            PaySdkManager.getSkuTag(entity.sku, SkuTagLogAction)
            viewBinding.rbWxPay.visibility = View.GONE
            viewBinding.rbAliPay.visibility = View.GONE
            viewBinding.rbHuaWeiPay.visibility = View.GONE
            viewBinding.rbHonorPay.visibility = View.GONE
            viewBinding.rbAliPay.visibility =
                if (entity.supportPayChannel().contains(1)) View.VISIBLE else View.GONE
            viewBinding.rbHuaWeiPay.visibility =
                if (entity.supportPayChannel().contains(5)) View.VISIBLE else View.GONE
            viewBinding.rbHonorPay.visibility =
                if (entity.supportPayChannel().contains(7)) View.VISIBLE else View.GONE
            // The gap view is shown only when more than one channel is supported. For example, the
            // list [1, 5] shows it, and [1] hides it.
            viewBinding.rbGap.visibility =
                if (entity.supportPayChannel().size > 1) View.VISIBLE else View.GONE
            // Checked states come from the entity's default-channel flags, which
            // selectedPayChannel later reads back.
            viewBinding.rbAliPay.isChecked = entity.isDefaultSelectedZhiFuBaoPay()
            viewBinding.rbHuaWeiPay.isChecked = entity.isDefaultSelectedHuaWeiPay()
            viewBinding.rbHonorPay.isChecked = entity.isDefaultSelectedHonorPay()
            // Code 0 (rbWxPay) is offered only for non-subscription products. Subscriptions always
            // hide it and the gap, whatever supportPayChannel() contains.
            if (!entity.isSubProduct()) {
                viewBinding.rbWxPay.visibility =
                    if (entity.supportPayChannel().contains(0)) View.VISIBLE else View.GONE
                viewBinding.rbWxPay.isChecked = entity.isDefaultSelectedWxPay()
            } else {
                viewBinding.rbWxPay.visibility = View.GONE
                viewBinding.rbGap.visibility = View.GONE
            }
        } else {
            viewBinding.tvRenewalHint.visibility = View.GONE
            setButtonText("")
            viewBinding.btTopScript.visibility = View.GONE
            viewBinding.rgPayWay.visibility = View.GONE
        }
    }

    /**
     * Picks the success dialog by product kind and passes the product to the matching success
     * action, both themed with subSuccessStyle.
     */
    fun showBuySuccessDialog(entity: ProductEntity) {
        val themeStyle = subSuccessStyle
        if (entity.isSubProduct()) {
            val dialog = AutoRenewalVipBuySuccessDialog.newInstance()
            dialog.themeStyle = themeStyle
            dialog.showDialog(childFragmentManager, PaySuccessAction(this, entity))
        } else {
            val dialog = ForeverVipBuySuccessDialog.newInstance()
            dialog.setThemeStyle(themeStyle)
            dialog.showDialog(childFragmentManager, PaySuccessAction2(this, entity))
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called repeatedly.
     */
    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Reloads and restarts the pay button's Lottie animation, then swaps its text layer for the
     * given string. The animation file is set only when productStyle exists.
     */
    fun setButtonText(text: String) {
        val style = productStyle
        if (style != null) {
            viewBinding.tvBottomBtn.setAnimation(style.subButtonLottie)
        }
        // A repeat count of -1 loops the animation indefinitely.
        viewBinding.tvBottomBtn.setRepeatCount(-1)
        viewBinding.tvBottomBtn.setSpeed(1.4f)
        viewBinding.tvBottomBtn.playAnimation()
        // Text rendered through the delegate uses the default bold typeface, whatever font name
        // the animation asks for.
        viewBinding.tvBottomBtn.setFontAssetDelegate(BoldFontDelegate())
        val textDelegate = LottieTextDelegate(viewBinding.tvBottomBtn)
        textDelegate.setText(text)
        viewBinding.tvBottomBtn.setTextDelegate(textDelegate)
    }


    /**
     * Pays at once unless SubInitManager.isForceLoginPay is set and the user is logged out. In
     * that case the product and channel are stored in the pending fields before login.
     */
    fun handlePay(product: ProductEntity?, payChannel: Int) {
        if (SubInitManager.isForceLoginPay) {
            if (UserManager.isLogin()) {
                doPay(product, payChannel)
            } else {
                pendingProduct = product
                pendingPayChannel = payChannel
                val callback = subCallback
                // The login activity is launched only when a callback exists and its
                // onLogin(false) returns false. With a null subCallback nothing is launched.
                if (callback != null && !callback.onLogin(false)) {
                    val intent = Intent(getContext(), ALiLoginActivity::class.java)
                    loginLauncher.launch(intent)
                }
            }
        } else {
            doPay(product, payChannel)
        }
    }


    /**
     * Switches between the error box and the content box, applies the themed error icon and retry
     * button styling, and binds the retry click.
     */
    fun showNetworkState(isNetworkError: Boolean) {
        viewBinding.networkErrorBox.visibility = if (isNetworkError) View.VISIBLE else View.GONE
        viewBinding.contentBox.visibility = if (!isNetworkError) View.VISIBLE else View.GONE
        viewBinding.ivNetworkError.setImageDrawable(networkIcon)
        viewBinding.tvNetworkTry.background = networkButtonBackground
        // The close button is revealed on error only when the theme allows it. This also marks
        // networkErrorShown.
        if (isNetworkError && showCloseIcon) {
            viewBinding.back.visibility = View.VISIBLE
            this.networkErrorShown = true
        }
        val buttonTextColor = networkButtonTextColor
        if (buttonTextColor != null) {
            viewBinding.tvNetworkTry.setTextColor(buttonTextColor)
        }
        viewBinding.tvNetworkTry.setOnClickListener(RetryClickListener(1, this))
    }

    /**
     * Shows the exit retention dialog when it has an exit product and is not already visible.
     * Without an exit product, the FragmentActionLambda action runs instead. Nothing happens when
     * no dialog was created.
     */
    fun showExitDialog() {
        val exitDialog = exitDialog
        if (exitDialog == null) {
            return
        }
        val fm = requireActivity().getSupportFragmentManager()
        val onVipResume: () -> Unit =
            FragmentActionLambda(this, 0)
        val dialogData =
            exitDialog.findExitProduct()

        // The isShowing check prevents a second show() of the same dialog instance.
        if (dialogData != null) {
            val dialog = exitDialog.getDialog()
            val isShowing = if (dialog != null) dialog.isShowing else false
            if (!isShowing) {
                exitDialog.show(fm, VipExitDetainmentDialog::class.java.simpleName)
            }
        } else {
            onVipResume.invoke()
        }
    }


    /**
     * Reads the source argument, obtains the view model, and resolves every theme attribute from
     * SubInitManager.subConfig.themeRes into fields and productStyle. Without a context, no
     * styling is read and productStyle stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or bundle yields an empty source.
        source = getArguments()?.getString("source") ?: ""
        AppLogger.debug(TAG, "mSource = " + source)
        // Scoped to this fragment, so the same ProductViewModel survives configuration changes.
        viewModel = ViewModelProvider(this)[ProductViewModel::class.java]
        val theme = if (getContext() != null) requireContext().getTheme() else null
        var a: TypedArray? = null
        if (theme != null) {
            // Attributes are resolved against the configured theme resource rather than the
            // activity theme, using the SubscribeTheme styleable.
            a = theme.obtainStyledAttributes(SubInitManager.subConfig.themeRes, R.styleable.SubscribeTheme)
        }

        if (a != null) {
            closeIcon = a.getDrawable(R.styleable.SubscribeTheme_closeIcon)
            // Each drawable left undefined by the theme falls back to a bundled resource. For
            // example, a missing closeIcon uses sub_vip_mult_close.
            if (closeIcon == null) {
                closeIcon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.sub_vip_mult_close
                )
            }
            showCloseIcon = a.getBoolean(R.styleable.SubscribeTheme_isShowCloseIcon, true)
            pageBackground = a.getDrawable(R.styleable.SubscribeTheme_pageBackground)
            if (pageBackground == null) {
                pageBackground = ColorDrawable(Color.BLACK)
            }

            maskBackground = a.getDrawable(R.styleable.SubscribeTheme_maskBackground)
            if (maskBackground == null) {
                maskBackground = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_sub_mask
                )
            }

            showSubNotice = a.getBoolean(R.styleable.SubscribeTheme_isShowSubNotice, true)
            subNoticeTextColor = a.getColorStateList(R.styleable.SubscribeTheme_subNoticeTextColor)
            val productItemBackground = a.getResourceId(
                R.styleable.SubscribeTheme_productItemBackground,
                R.drawable.bg_product_item
            )
            val productTitleTextColor = a.getColorStateList(R.styleable.SubscribeTheme_productTitleTextColor)
            val productDescribeTextColor = a.getColorStateList(R.styleable.SubscribeTheme_productDescribeTextColor)
            val originPriceTextColor = a.getColorStateList(R.styleable.SubscribeTheme_productOriginalPriceTextColor)
            val productPriceTextColor = a.getColorStateList(R.styleable.SubscribeTheme_productPriceTextColor)
            val productItemBadgeTextColor = a.getColorStateList(R.styleable.SubscribeTheme_productItemBadgeTextColor)
            var productItemBadge = a.getDrawable(R.styleable.SubscribeTheme_productItemBadge)
            if (productItemBadge == null) {
                productItemBadge = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.sub_vip_script
                )
            }

            val badgeGravity = a.getInt(
                R.styleable.SubscribeTheme_productItemBadgeGravity,
                0
            )
            val badgeRightShow = a.getBoolean(
                R.styleable.SubscribeTheme_productItemBadgeRightShow,
                false
            )
            val badgeRightLottie = a.getString(R.styleable.SubscribeTheme_productItemBadgeRightLottie) ?: ""

            // The right-side badge flag is honored only when the badge gravity is 0. For example,
            // gravity 1 forces it to false even if badgeRightShow is true.
            val productItemBadgeRightStatus =
                if (badgeGravity != 0) false else badgeRightShow

            val countdownBackground = a.getDrawable(R.styleable.SubscribeTheme_countdownBackground)
            val countdownTextColor = a.getColorStateList(R.styleable.SubscribeTheme_countdownTextColor)

            val payChannelBackground = a.getResourceId(
                R.styleable.SubscribeTheme_payChannelBackground,
                R.drawable.pay_chanenl_radius_10
            )
            val payChannelTextColor = a.getColorStateList(R.styleable.SubscribeTheme_payChannelTextColor)

            val payChannelButton = a.getResourceId(R.styleable.SubscribeTheme_payChannelButton, R.drawable.pay_way_state)
            var payChannelAliIcon = a.getDrawable(R.styleable.SubscribeTheme_payChannelAliIcon)
            if (payChannelAliIcon == null) {
                payChannelAliIcon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_pay_alipay
                )
            }

            var payChannelWeChatIcon = a.getDrawable(R.styleable.SubscribeTheme_payChannelWeChatIcon)
            if (payChannelWeChatIcon == null) {
                payChannelWeChatIcon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_pay_wx
                )
            }

            var payChannelHuaWeiIcon = a.getDrawable(R.styleable.SubscribeTheme_payChannelHuaWeiIcon)
            if (payChannelHuaWeiIcon == null) {
                payChannelHuaWeiIcon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.icon_hua_wei_pay
                )
            }

            var payChannelHonorIcon = a.getDrawable(R.styleable.SubscribeTheme_payChannelHonorIcon)
            if (payChannelHonorIcon == null) {
                payChannelHonorIcon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.icon_default_user
                )
            }

            val agreeButton = a.getDrawable(R.styleable.SubscribeTheme_agreeButton)

            // A missing Lottie name falls back to the bundled button animation asset.
            val subButtonLottie =
                a.getString(R.styleable.SubscribeTheme_subButtonLottie)
                    ?: "lottie_sub_vip_blue_botton.json"
            val subButtonBadge = a.getDrawable(R.styleable.SubscribeTheme_subButtonBadge)
            val subButtonBadgeTextColor = a.getColor(
                R.styleable.SubscribeTheme_subButtonBadgeTextColor,
                -0x1
            )

            val renewalTextColor = a.getColor(
                R.styleable.SubscribeTheme_renewalTextColor,
                Color.parseColor("#FFB3B3B3")
            )

            var bannerBadge = a.getDrawable(R.styleable.SubscribeTheme_bannerBadge)
            if (bannerBadge == null) {
                bannerBadge = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_pro_badge
                )
            }

            val bannerTextColor = a.getColor(
                R.styleable.SubscribeTheme_bannerTextColor,
                -0x1
            )
            val bannerIndicatorColor = a.getColor(
                R.styleable.SubscribeTheme_bannerIndicatorColor,
                -0x7f000001
            )
            val bannerIndicatorSelectColor = a.getColor(
                R.styleable.SubscribeTheme_bannerIndicatorSelectColor,
                -0x1
            )
            val payChannelWeChatIcon1 =
                payChannelWeChatIcon
            // These defaults match the field initializers, so an absent attribute leaves the
            // colors unchanged.
            this.subLinkSpanColor =
                a.getColor(R.styleable.SubscribeTheme_subLinkSpanColor, -0x99999a)
            this.subProtocolTextColor =
                a.getColor(R.styleable.SubscribeTheme_subProtocolTextColor, -0x4c4c4d)
            this.vipServiceProtocol =
                a.getString(R.styleable.SubscribeTheme_vipServiceProtocol) ?: ""
            this.vipRenewalProtocol =
                a.getString(R.styleable.SubscribeTheme_vipRenewalProtocol) ?: ""
            this.networkIcon = a.getDrawable(R.styleable.SubscribeTheme_networkIcon)
            this.networkButtonBackground = a.getDrawable(R.styleable.SubscribeTheme_networkButton)
            if (this.networkButtonBackground == null) {
                this.networkButtonBackground = ColorDrawable(Color.BLACK)
            }
            this.networkButtonTextColor = a.getColorStateList(R.styleable.SubscribeTheme_networkButtonText)
            this.autoRenewalHelpIcon = a.getDrawable(R.styleable.SubscribeTheme_autoRenewalHelpIcon)
            if (this.autoRenewalHelpIcon == null) {
                this.autoRenewalHelpIcon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_renewal_help
                )
            }
            // productStyle is built only after every attribute has been read, and its constructor
            // order must match ProductItemStyle's parameter list.
            this.useDefaultLayout =
                a.getBoolean(R.styleable.SubscribeTheme_isUseDefaultLayout, true)
            val payChannelHonorIcon1 =
                payChannelHonorIcon
            productStyle = ProductItemStyle(
                productItemBackground,
                productTitleTextColor,
                productDescribeTextColor,
                originPriceTextColor,
                productPriceTextColor,
                productItemBadge,
                productItemBadgeTextColor,
                badgeGravity,
                productItemBadgeRightStatus,
                badgeRightLottie,
                countdownBackground,
                countdownTextColor,
                payChannelBackground,
                payChannelTextColor,
                payChannelButton,
                payChannelAliIcon,
                payChannelWeChatIcon1,
                agreeButton,
                subButtonLottie,
                subButtonBadge,
                subButtonBadgeTextColor,
                renewalTextColor,
                bannerBadge,
                bannerTextColor,
                bannerIndicatorColor,
                bannerIndicatorSelectColor,
                payChannelHuaWeiIcon,
                payChannelHonorIcon1
            )
            // The TypedArray is recycled only after the last read; any attribute read after this
            // call would be invalid.
            a.recycle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the root view
        // itself.
        this.viewBinding = ProductPageBinding.inflate(inflater, container, false)
        return this.viewBinding.root
    }

    /**
     * Unregisters the login launcher so that no result is delivered after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        loginLauncher.unregister()
    }

    /**
     * Detaches the banner driver and cancels the adapter's countdown timer so they stop
     * referencing the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (bannerDriver != null) {
            bannerDriver!!.detach()
        }
        productAdapter?.cancelTimer()
    }

    /**
     * Reports the page view, applies the theme to the views, wires banners, insets, back handling,
     * the countdown and click listeners, starts loading the products, and prepares the exit
     * dialog. These steps depend on onCreate having filled the style fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.info("XhReport", "event = pay_show")
        // The pay_show event is reported only from the main process.
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.reportEvent("pay_show", null, false)
        }

        if (subCallback != null) {
            subCallback!!.onPageShow(source)
        }
        // TaskRunnable(0, this) runs after the first layout pass of referContentBox.
        viewBinding.referContentBox.post(TaskRunnable(0, this))

        val closeDrawable = closeIcon
        if (closeDrawable != null) {
            viewBinding.back.setImageDrawable(closeDrawable)
        }
        viewBinding.tvVipInstructions.visibility = if (showSubNotice) View.VISIBLE else View.GONE
        val noticeTextColor = subNoticeTextColor
        if (noticeTextColor != null) {
            viewBinding.tvVipInstructions.setTextColor(noticeTextColor)
        }
        val background = pageBackground
        if (background != null) {
            viewBinding.pageBackground.background = background
            viewBinding.productArea.background = background
            viewBinding.animArea.background = background
        }
        val mask = maskBackground
        if (mask != null) {
            viewBinding.mask.background = mask
        }
        // Each radio button needs its own instance of the button drawable, because one Drawable
        // shared by four views would share its state and bounds.
        if (productStyle != null) {
            val aliPayIcon = requireContext().getDrawable(
                productStyle!!.payChannelButton
            )
            val weChatPayIcon = requireContext().getDrawable(
                productStyle!!.payChannelButton
            )
            val huaHuaPayIcon = requireContext().getDrawable(
                productStyle!!.payChannelButton
            )
            val honorPayIcon = requireContext().getDrawable(
                productStyle!!.payChannelButton
            )

            // Every channel button gets the same background and text color; only the leading icon
            // differs per channel.
            val channelBackground2 = productStyle!!.payChannelBackground
            viewBinding.rbAliPay.setBackgroundResource(channelBackground2)
            val payChannelText = productStyle!!.payChannelTextColor
            viewBinding.rbAliPay.setTextColor(payChannelText)
            viewBinding.rbWxPay.setBackgroundResource(channelBackground2)
            viewBinding.rbWxPay.setTextColor(payChannelText)
            viewBinding.rbHuaWeiPay.setBackgroundResource(channelBackground2)
            viewBinding.rbHuaWeiPay.setTextColor(payChannelText)
            viewBinding.rbHonorPay.setBackgroundResource(channelBackground2)
            viewBinding.rbHonorPay.setTextColor(payChannelText)
            // The channel logo is drawn at the start and the selection indicator at the end of
            // each radio button.
            viewBinding.rbAliPay.setCompoundDrawablesWithIntrinsicBounds(
                productStyle!!.payChannelAliIcon,
                null,
                aliPayIcon,
                null
            )
            viewBinding.rbWxPay.setCompoundDrawablesWithIntrinsicBounds(
                productStyle!!.payChannelWeChatIcon,
                null,
                weChatPayIcon,
                null
            )
            viewBinding.rbHuaWeiPay.setCompoundDrawablesWithIntrinsicBounds(
                productStyle!!.payChannelHuaWeiIcon,
                null,
                huaHuaPayIcon,
                null
            )
            viewBinding.rbHonorPay.setCompoundDrawablesWithIntrinsicBounds(
                productStyle!!.payChannelHonorIcon,
                null,
                honorPayIcon,
                null
            )
            // The checkbox and badge keep their layout backgrounds unless the theme provides
            // replacements.
            if (productStyle!!.agreeButton != null) {
                viewBinding.cbProtocol.setBackgroundDrawable(productStyle!!.agreeButton)
            }
            if (productStyle!!.subButtonBadge != null) {
                viewBinding.btTopScript.background = productStyle!!.subButtonBadge
            }
            viewBinding.btTopScript.setTextColor(productStyle!!.subButtonBadgeTextColor)
            val bannerTextColor = productStyle!!.bannerTextColor
            viewBinding.tvSubFeatureTitle.setTextColor(bannerTextColor)
            viewBinding.tvSubFeatureDescribe.setTextColor(bannerTextColor)
            viewBinding.tvProBadge.setImageDrawable(productStyle!!.bannerBadge)
            viewBinding.tvRenewalHint.setTextColor(productStyle!!.renewalTextColor)
            viewBinding.dotsIndicator.setSelectedDotColor(productStyle!!.bannerIndicatorSelectColor)
            viewBinding.dotsIndicator.setDotsColor(productStyle!!.bannerIndicatorColor)
            viewBinding.tvProtocol.setTextColor(subProtocolTextColor)
        }

        val activity = getActivity()

        // The back callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        if (activity != null) {
            activity.onBackPressedDispatcher.addCallback(
                getViewLifecycleOwner(),
                BackPressCallback(this)
            )
        }
        // The status placeholder's height follows the top status bar inset each time insets are
        // dispatched.
        if (applyWindowInsets) {
            val statusView = viewBinding.viewStatus
            // Size the status bar placeholder to the system status bar inset
            ViewCompat.setOnApplyWindowInsetsListener(statusView) { _, insets ->
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val params = statusView.layoutParams
                params.height = statusBarInsets.top
                statusView.layoutParams = params
                insets
            }
        }
        // The banner pager keeps two pages offscreen on each side. The driver is attached after
        // its indicator, lifecycle owner and page callback are set.
        this.bannerAdapter = BannerAdapter(this.banners)
        viewBinding.viewPager2.setAdapter(this.bannerAdapter)
        viewBinding.viewPager2.setOffscreenPageLimit(2)
        this.bannerDriver = BannerDriver(viewBinding.viewPager2)
        bannerDriver!!.indicator = viewBinding.dotsIndicator
        bannerDriver!!.bindLifecycleOwner(this)
        bannerDriver!!.onBannerChangeCallback = BannerPageSelectedAction(this)
        bannerDriver!!.attach()

        // Shows the title and description of the current banner, guarded against an empty banner
        // list.
        val currentPos = viewBinding.viewPager2.getCurrentItem()
        if (currentPos >= 0 && currentPos < banners.size) {
            val currentInfo = banners.get(currentPos)
            viewBinding.tvSubFeatureTitle.setText(currentInfo.title)
            viewBinding.tvSubFeatureDescribe.setText(currentInfo.describe)
        }

        // A countdown of zero or less shows the close button immediately, subject to the theme
        // flag. Otherwise the button stays hidden while the timer runs.
        if (countdownMillis <= 0L) {
            networkErrorShown = true
            viewBinding.vipMultipleTvCloseTimer.visibility = View.GONE
            viewBinding.back.visibility = if (showCloseIcon) View.VISIBLE else View.GONE
        } else {
            viewBinding.back.visibility = View.GONE
            // The timer is started with a 1000 ms tick interval.
            val timer = MyCountDownTimer(countdownMillis, 1000L)
            timer.start(CountDownCallback(this))
        }
        viewBinding.back.setOnClickListener(ActionClickListener(0, this))
        viewBinding.tvVipInstructions.setOnClickListener(ActionClickListener2(this, 0))
        viewBinding.tvBottomBtn.setOnClickListener(PayClickListener(0, this))
        // PayStateCoroutine runs in the fragment's lifecycle scope. It is launched before loading
        // so that it is already active when products arrive.
        lifecycleScope.launch(block = PayStateCoroutine(this))
        showLoading()
        val m = viewModel
        val w1 = source
        // The loading dialog is shown first, then SubscribeLaunchBlock runs in the view model
        // scope with the page source.
        CommonUtils.launchWithInit(m.viewModelScope, SubscribeLaunchBlock(w1, m))
        // A non-blank exit configuration creates the retention dialog once and returns early,
        // which keeps exitDialogEnabled true.
        if (!PaySdkManager.PAGE_EXIT_DIALOG.isBlank()) {
            if (exitDialog == null) {
                val purchaseNoticeTheme = VipExitDetainmentDialog.newInstance(
                    "multiple_product_page",
                    PayChannelConfigStore.config
                )
                purchaseNoticeTheme.memberNoticeTheme = memberNoticeStyle
                purchaseNoticeTheme.callback = VipDialogCallback(this, purchaseNoticeTheme)
                BaseSubDialog.launchVipExitDetainment(purchaseNoticeTheme)
                this.exitDialog = purchaseNoticeTheme
            }
            return
        }

        // Reached only when no exit dialog is configured.
        exitDialogEnabled = false
    }

    companion object {
        private const val TAG: String = "MultProductFragment"

        /**
         * Builds the page: the pay channel config goes into the shared PayChannelConfigStore and
         * the source goes into arguments. Banners are copied into the fragment's list, and the
         * callback is set directly on the instance.
         */
        fun newInstance(source: String, bannerInfo: ArrayList<BannerInfo>, subCallback: SubCallback?, payChanelConfig: PayChanelConfig): MultProductFragment {
            // The config is stored globally, so the most recently created page's config is the one
            // that onViewCreated reads.
            PayChannelConfigStore.config = payChanelConfig
            return MultProductFragment().apply {
                arguments = Bundle().apply { putString("source", source) }
                banners.addAll(bannerInfo)
                this.subCallback = subCallback
            }
        }
    }


    /**
     * Reuses an existing loading dialog when possible and creates one on first call if a context
     * is available. With no dialog and no context, nothing is shown.
     */
    fun showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
            return
        } else if (getContext() != null) {
            loadingDialog = LoadingDialog(getContext() as Context)
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * Resolves the SKU for the chosen channel and starts PaySdk.pay with success and failure
     * handlers that carry the channel, product and SKU. A null product, null SKU or detached
     * activity makes this a no-op.
     */
    fun doPay(product: ProductEntity?, payChannel: Int) {
        val iPaySku =
            if (product != null) product.getPaySku(payChannel) else null
        if (iPaySku != null) {
            val activity = getActivity()
            if (activity != null) {
                PaySdk.pay(
                    activity, iPaySku, null, null,
                    UserInfoFetchAction(
                        payChannel,
                        product!!, this, iPaySku
                    ),
                    PayFailureHandler(
                        payChannel, product!!,
                        this, iPaySku
                    )
                )
            }
        }
    }

    /**
     * Maps the checked radio button to a channel code, checking rbWxPay (0), then rbHonorPay (7),
     * then rbHuaWeiPay (5). When none of them is checked it returns 1, even if rbAliPay is
     * unchecked.
     */
    val selectedPayChannel: Int get() {
        return if (viewBinding.rbWxPay.isChecked) 0
        else if (viewBinding.rbHonorPay.isChecked) 7
        else if (viewBinding.rbHuaWeiPay.isChecked) 5
        else 1
    }


    /**
     * Lists with more than three products scroll horizontally; smaller lists use a grid.
     */
    fun createLayoutManager(productEntities: List<*>): LinearLayoutManager {
        if (productEntities.size > 3) {
            return LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        }
        // The column count equals the item count for two or three items, and is 2 for zero or one
        // item. For example, 3 products give 3 columns and 1 product gives 2.
        val count = if (productEntities.size > 1) productEntities.size.coerceAtMost(3) else 2
        return GridLayoutManager(getContext(), count)
    }


    /**
     * Lottie font delegate that returns the default bold typeface for every font name.
     */
    class BoldFontDelegate : FontAssetDelegate() {
        override fun fetchFont(fontName: kotlin.String?): Typeface {
            return Typeface.DEFAULT_BOLD
        }
    }
}
