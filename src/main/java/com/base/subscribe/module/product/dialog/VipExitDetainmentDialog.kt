/*
 * Shows an exit-retention subscription dialog for one product, styled by a theme. onCreate reads
 * the SubExitDialogTheme attributes from a fixed style into fields, onCreateView inflates the
 * binding, and onViewCreated applies those fields to the views. onViewCreated also lays out the
 * feature list, formats prices by dividing the sku amounts by 100, builds the agreement text with
 * tappable spans, and wires the buttons. That last step runs only when exitProduct is non-null.
 * newInstance stores the pay-channel config in PayChannelConfigCache, which payChanelConfig later
 * returns, and passes source through the fragment arguments.
 */
package com.base.subscribe.module.product.dialog

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.dialog.BaseSubDialog
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.DialogCloseAction
import app.subscribe.ui2.DialogFieldSetter
import app.subscribe.ui2.DividerItemDecoration2
import app.subscribe.ui2.ExitDialogClickListener
import app.subscribe.ui2.FeatureAdapter
import app.subscribe.ui2.GridDividerDecoration
import app.subscribe.ui2.HomeLayoutBinding
import app.subscribe.ui2.LinearDividerConfig
import app.subscribe.ui2.VipServiceClickListener as OnceTimeLinkClickListener
import app.subscribe.ui2.PayChannelConfigCache
import app.subscribe.ui2.ProtocolLinkClickListener
import app.subscribe.ui2.ThemeDrawableHolder
import app.subscribe.ui2.VipExitClickAction
import app.subscribe.ui2.VipServiceClickListener
import subscribe.ui.ProtocolDialog
import anim.LottieTextDelegate
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Theme values become fields in onCreate before any view exists, so onViewCreated can apply them
 * in one pass.
 */
class VipExitDetainmentDialog : BaseSubDialog() {
    /**
     * Assigned in onCreateView. onCreate runs earlier, so it checks isInitialized before touching
     * any view.
     */
    lateinit var viewBinding: HomeLayoutBinding
    /**
     * Read from the "source" argument that newInstance puts in; stays empty when arguments or the
     * key are absent.
     */
    var source: String = ""
    /**
     * Fixed style that onCreate resolves against the SubExitDialogTheme styleable; every
     * theme-derived field below comes from it.
     */
    private val subExitTheme: Int = R.style.SubExitDialog
    var memberNoticeTheme: Int = R.style.MemberNoticeDialog
    /**
     * Built once and kept across view recreations, so it keeps pointing at the same featureList
     * instance.
     */
    private var adapter: FeatureAdapter? = null
    var exitDialog: ProtocolDialog? = null
    private val title: String = ""
    private val subTitle: String = ""
    private var priceBackground: Drawable? = null
    private var adButtonBackground: Drawable? = null
    private var adSubButtonBackground: Drawable? = null
    private var showFeature: Boolean = true
    private var featureLeftIcon: Drawable? = null
    private var featureRightIcon: Drawable? = null
    /**
     * The same list instance is handed to FeatureAdapter. Its size at onViewCreated decides
     * between grid and horizontal layouts.
     */
    private val featureList: ArrayList<FeatureInfo> = ArrayList()
    private var protocolBackground: Drawable? = null
    private var agreeButtonBackground: Drawable? = null
    private var topBackground: Drawable? = null
    private var contentBackgroundColor: Int = Color.WHITE
    private var adButtonTextColor: Int = Color.BLACK
    private var adButtonText: String = ""
    private var adLimitTextColor: Int = Color.BLACK
    private var adLimitText: String = ""
    private var adSubButtonTextColor: Int = Color.BLACK
    /**
     * -1 means "not set". onCreate only reads the theme value while the field still holds -1.
     */
    private var titleColor: Int = -1
    private var titleTextSize: Int = -1
    /**
     * Holds a TypedValue complex unit such as COMPLEX_UNIT_SP, so the pixel size can later be
     * turned back into the theme's own unit.
     */
    private var titleTextUnit: Int = -1
    private var priceColor: Int = Color.BLACK
    private var subTitleColor: Int = -1
    private var subTitleTextSize: Int = -1
    private var subTitleTextUnit: Int = -1
    private var featureTitleColor: Int = Color.BLACK
    private var featureItemTextSize: Int = -1
    private var featureItemTextUnit: Int = -1
    private var originalPriceColor: Int = Color.BLACK
    private var priceTagColor: Int = Color.BLACK
    private var featureItemColor: Int = Color.BLACK
    private var renewalTextColor: Int = Color.BLACK
    /**
     * Colour handed to the protocol link spans; the theme's subLinkSpanColor replaces it in
     * onCreate.
     */
    private var subLinkSpanColor: Int = 0xFF0660FC.toInt()
    private var subProtocolTextColor: Int = 0xFF7E7975.toInt()
    /**
     * Filled from the theme in onCreate, and empty when the attribute is missing.
     */
    var vipServiceProtocol: String = ""
    var vipRenewalProtocol: String = ""
    /**
     * Asset name given to the subscribe button's setAnimation; a subButtonLottie theme string
     * overrides it.
     */
    private var subButtonLottie: String = "lottie_sub_vip_blue_botton.json"

    /**
     * Returns whatever newInstance last put in the shared cache, so the most recent newInstance
     * call sets it for every instance.
     */
    override fun payChanelConfig(): PayChanelConfig {
        return PayChannelConfigCache.config
    }

    override fun getSceneKey(): String {
        return PaySdkManager.PAGE_EXIT_DIALOG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.d("VipExitDetainmentDialog", "onCreate")
        // The ?: "" covers a null result, so source is never null.
        arguments?.let { source = it.getString("source", "") ?: "" }
        // Null when the fragment has no context yet. In that case the let block is skipped and
        // every field keeps its declared default.
        val typedArray =
            context?.theme?.obtainStyledAttributes(subExitTheme, R.styleable.SubExitDialogTheme)
        typedArray?.let {
            val closeIcon = typedArray.getDrawable(R.styleable.SubExitDialogTheme_closeIcon)
                ?: AppCompatResources.getDrawable(context!!, R.drawable.sub_vip_mult_close)
            contentBackgroundColor =
                typedArray.getColor(R.styleable.SubExitDialogTheme_contentBackground, Color.WHITE)
            topBackground = typedArray.getDrawable(R.styleable.SubExitDialogTheme_topBackground)
                ?: ColorDrawable(Color.WHITE)

            if (titleColor == -1) {
                titleColor =
                    typedArray.getColor(R.styleable.SubExitDialogTheme_titleColor, Color.BLACK)
            }
            if (titleTextSize == -1) {
                // getDimensionPixelSize already converts the dp or sp value into pixels. The
                // default -1 marks an absent attribute.
                titleTextSize = typedArray.getDimensionPixelSize(
                    R.styleable.SubExitDialogTheme_titleTextSize,
                    -1
                )
                // peekValue returns the raw TypedValue, and getComplexUnit records whether the
                // theme used dp, sp or another unit.
                if (titleTextSize != -1) {
                    titleTextUnit =
                        typedArray.peekValue(R.styleable.SubExitDialogTheme_titleTextSize)
                            .getComplexUnit()
                }
            }

            if (subTitleColor == -1) {
                subTitleColor =
                    typedArray.getColor(R.styleable.SubExitDialogTheme_subTitleColor, Color.BLACK)
            }
            if (subTitleTextSize == -1) {
                subTitleTextSize = typedArray.getDimensionPixelSize(
                    R.styleable.SubExitDialogTheme_subTitleTextSize,
                    -1
                )
                if (subTitleTextSize != -1) {
                    subTitleTextUnit =
                        typedArray.peekValue(R.styleable.SubExitDialogTheme_subTitleTextSize)
                            .getComplexUnit()
                }
            }
            // Each drawable attribute falls back to a plain colour drawable, so setImageDrawable
            // and background never receive null for these fields.
            priceBackground = typedArray.getDrawable(R.styleable.SubExitDialogTheme_priceBackground)
                ?: ColorDrawable(Color.WHITE)
            originalPriceColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_originalPriceTextColor,
                Color.parseColor("#FF52504E")
            )
            priceTagColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_priceTagTextColor,
                Color.parseColor("#FF041127")
            )
            priceColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_priceTextColor,
                Color.parseColor("#FFFF343D")
            )
            // Only controls whether the vipFeatureTitle view is shown in onViewCreated.
            showFeature =
                typedArray.getBoolean(R.styleable.SubExitDialogTheme_isShowFeature, true)
            featureTitleColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_featureTitleTextColor,
                Color.parseColor("#FF0B092A")
            )
            featureItemColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_featureItemTextColor,
                Color.parseColor("#FF0B092A")
            )
            if (featureItemTextSize == -1) {
                featureItemTextSize = typedArray.getDimensionPixelSize(
                    R.styleable.SubExitDialogTheme_featureItemTextSize,
                    -1
                )
                if (featureItemTextSize != -1) {
                    featureItemTextUnit = typedArray.peekValue(
                        R.styleable.SubExitDialogTheme_featureItemTextSize
                    ).getComplexUnit()
                }
            }
            featureLeftIcon = typedArray.getDrawable(R.styleable.SubExitDialogTheme_featureLeftIcon)
                ?: ColorDrawable(Color.WHITE)
            featureRightIcon =
                typedArray.getDrawable(R.styleable.SubExitDialogTheme_featureRightIcon)
                    ?: ColorDrawable(Color.WHITE)
            protocolBackground =
                typedArray.getDrawable(R.styleable.SubExitDialogTheme_protocolBackground)
                    ?: ColorDrawable(Color.WHITE)

            renewalTextColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_renewalTextColor,
                Color.parseColor("#FF52504E")
            )
            // No fallback here, so a missing attribute leaves this null and the checkbox gets no
            // background drawable.
            agreeButtonBackground =
                typedArray.getDrawable(R.styleable.SubExitDialogTheme_agreeButton)
            subLinkSpanColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_subLinkSpanColor,
                Color.parseColor("#FF0660FC")
            )
            subProtocolTextColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_subProtocolTextColor,
                Color.parseColor("#FF0660FC")
            )
            vipServiceProtocol =
                typedArray.getString(R.styleable.SubExitDialogTheme_vipServiceProtocol) ?: ""
            vipRenewalProtocol =
                typedArray.getString(R.styleable.SubExitDialogTheme_vipRenewalProtocol) ?: ""

            // A missing attribute restores the same default asset name the field starts with.
            subButtonLottie =
                typedArray.getString(R.styleable.SubExitDialogTheme_subButtonLottie)
                    ?: "lottie_sub_vip_blue_botton.json"

            adSubButtonBackground =
                typedArray.getDrawable(R.styleable.SubExitDialogTheme_adSubButtonBackground)
                    ?: ColorDrawable(Color.BLUE)

            adSubButtonTextColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_adSubButtonTextColor,
                Color.parseColor("#FFFF343D")
            )

            adButtonBackground =
                typedArray.getDrawable(R.styleable.SubExitDialogTheme_adButtonBackground)
                    ?: ColorDrawable(Color.BLUE)

            adButtonTextColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_adButtonTextColor,
                Color.parseColor("#FFFF343D")
            )
            // Text is only taken from the theme when none was set. If the view already exists, the
            // label is updated at once, since onViewCreated will not run again for it.
            if (adButtonText.isBlank()) {
                adButtonText =
                    typedArray.getString(R.styleable.SubExitDialogTheme_adButtonText) ?: ""
                if (this::viewBinding.isInitialized) {
                    viewBinding.tvAdButton.text = adButtonText
                }
            }

            adLimitTextColor = typedArray.getColor(
                R.styleable.SubExitDialogTheme_adLimitTextColor,
                Color.parseColor("#FFFF343D")
            )
            if (adLimitText.isBlank()) {
                adLimitText =
                    typedArray.getString(R.styleable.SubExitDialogTheme_adLimitText) ?: ""
                if (this::viewBinding.isInitialized) {
                    viewBinding.tvAdLimit.text = adLimitText
                }
            }
        }
        // Must come after the last read from typedArray, because a recycled TypedArray may no
        // longer be used.
        typedArray?.recycle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The result of super is ignored; the dialog's view is always the binding root created
        // below.
        super.onCreateView(inflater, container, savedInstanceState)
        AppLogger.d("VipExitDetainmentDialog", "onCreateView")
        // attachToParent is false because the dialog framework adds the returned view to its
        // window itself.
        viewBinding = HomeLayoutBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        AppLogger.d("VipExitDetainmentDialog", "onResume")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d("VipExitDetainmentDialog", "onViewCreated")
        // When exitProduct is null, the whole block is skipped, leaving the inflated layout with
        // its XML defaults and no click listeners.
        exitProduct?.let { realProduct ->
            if (title.isNotBlank()) {
                viewBinding.title.text = title
            }
            if (subTitle.isNotBlank()) {
                viewBinding.subTitle.text = subTitle
            }
            viewBinding.contentLayout.setCardBackgroundColor(contentBackgroundColor)
            viewBinding.topBackground.setImageDrawable(topBackground)
            viewBinding.title.setTextColor(titleColor)
            if (titleTextSize != -1) {
                // getDimensionPixelSize returned pixels, so dividing by density, or by scaled
                // density for sp (+0.5 to round), turns them back into the theme's dp/sp value.
                // For example, 48px at density 3 gives 16, which is then applied in the original unit.
                val realSizePx = CommonUtils.application!!.resources.displayMetrics.let {
                    val scale = if (titleTextUnit == TypedValue.COMPLEX_UNIT_SP) it.scaledDensity else it.density
                    ((titleTextSize / scale) + 0.5F).toInt()
                }
                viewBinding.title.setTextSize(titleTextUnit, realSizePx.toFloat())
            }
            viewBinding.subTitle.setTextColor(subTitleColor)
            // Same pixel-to-unit conversion as for the title, using subTitleTextUnit to pick
            // between scaled density and density.
            if (subTitleTextSize != -1) {
                val realSizePx = CommonUtils.application!!.resources.displayMetrics.let {
                    val scale = if (subTitleTextUnit == TypedValue.COMPLEX_UNIT_SP) it.scaledDensity else it.density
                    ((subTitleTextSize / scale) + 0.5F).toInt()
                }
                viewBinding.subTitle.setTextSize(subTitleTextUnit, realSizePx.toFloat())
            }
            viewBinding.originalPrice.setTextColor(originalPriceColor)
            viewBinding.priceTag.setTextColor(priceTagColor)
            viewBinding.moneySymbol.setTextColor(priceColor)
            viewBinding.price.setTextColor(priceColor)
            viewBinding.discountBg.setImageDrawable(priceBackground)
            viewBinding.exitDialogAdvancedAccount.setTextColor(featureTitleColor)

            // Only hides the title row; the feature list below is still laid out and filled.
            viewBinding.vipFeatureTitle.visibility = if (showFeature) View.VISIBLE else View.GONE
            viewBinding.featureLeft.setImageDrawable(featureLeftIcon)
            viewBinding.featureRight.setImageDrawable(featureRightIcon)
            viewBinding.protocolArea.background = protocolBackground
            viewBinding.renewalNotice.setTextColor(renewalTextColor)
            viewBinding.cbProtocol.setBackgroundDrawable(agreeButtonBackground)
            viewBinding.tvProtocol.setTextColor(subProtocolTextColor)
            viewBinding.adExitDialogBtSub.background = adSubButtonBackground
            viewBinding.adExitDialogBtSub.setTextColor(adSubButtonTextColor)

            viewBinding.tvAdButton.background = adButtonBackground
            viewBinding.tvAdButton.setTextColor(adButtonTextColor)
            viewBinding.tvAdButton.text = adButtonText

            viewBinding.tvAdLimit.setTextColor(adLimitTextColor)
            viewBinding.tvAdLimit.text = adLimitText

            // These visibilities are fixed whatever the theme says: the ad button is shown, the
            // limit text hidden, the animated subscribe button shown and the obtain area hidden.
            viewBinding.tvAdButton.visibility = View.VISIBLE
            viewBinding.tvAdLimit.visibility = View.GONE

            viewBinding.exitDialogBtSub.visibility = View.VISIBLE
            viewBinding.adAreaObtain.visibility = View.GONE

            // With fewer than 5 features, a grid places them all in one row, one column per item;
            // for example, 3 features give a spanCount of 3. With 5 or more, they scroll
            // horizontally instead.
            val layoutManager = if (featureList.size < 5) {
                // 少于 5 项时用 GridLayoutManager 单行平均排列
                context?.let {
                    val drawableHolder = ThemeDrawableHolder(it)
                    drawableHolder.spacing = CommonUtils.dpToPx(4f)
                    // 透明分割线，仅作间距占位
                    drawableHolder.divider = ColorDrawable(Color.TRANSPARENT)
                    val gridSpacingItemDecoration = GridDividerDecoration(drawableHolder)
                    // All existing decorations are removed first, so running onViewCreated again
                    // does not stack spacing. Index 0 is removed each time because the remaining
                    // decorations shift down.
                    val originalSize = viewBinding.featureList.itemDecorationCount
                    for (i in 0 until originalSize) {
                        viewBinding.featureList.removeItemDecorationAt(0)
                    }
                    viewBinding.featureList.addItemDecoration(gridSpacingItemDecoration)
                }
                // An empty list still gets spanCount 1, since GridLayoutManager rejects a span
                // count below 1.
                GridLayoutManager(
                    context, if (featureList.isEmpty()) 1 else featureList.size
                ).apply {
                    orientation = GridLayoutManager.VERTICAL
                }
            } else {
                // 使用 LinearLayoutManager 横向排列
                context?.let {
                    // Same spacing idea as the grid branch, but with a linear divider sized 4dp
                    // between horizontally scrolled items.
                    val linearConfig = LinearDividerConfig(it)
                    // 线性分割线实例，这里的分割线是透明的，主要占位用
                    linearConfig.dividerSize = CommonUtils.dpToPx(4f)
                    linearConfig.divider = ColorDrawable(Color.TRANSPARENT)
                    val dividerItemDecoration = DividerItemDecoration2(linearConfig)
                    val originalSize = viewBinding.featureList.itemDecorationCount
                    for (i in 0 until originalSize) {
                        viewBinding.featureList.removeItemDecorationAt(0)
                    }
                    viewBinding.featureList.addItemDecoration(dividerItemDecoration)
                }
                LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }

            viewBinding.featureList.layoutManager = layoutManager
            // Reuses the adapter from an earlier view, so theme values given to the constructor
            // are applied only the first time.
            if (adapter == null) {
                adapter = FeatureAdapter(
                    featureList,
                    featureItemColor,
                    featureItemTextSize,
                    featureItemTextUnit
                )
            }
            viewBinding.featureList.adapter = adapter

            // The sku price is divided by 100 and truncated to two decimals; for example, 1999
            // becomes 19.99 and 2000 becomes 20.00.
            val rawOriginValue = BigDecimal(realProduct.sku.price)
            val divOriginValue = rawOriginValue.divide(
                BigDecimal(100), 2, RoundingMode.DOWN
            )
            val rawDiffer =
                realProduct.sku.price - realProduct.sku.showPrice
            val divDiffer = BigDecimal(rawDiffer).divide(
                BigDecimal(100), 2, RoundingMode.DOWN
            )
            // Strike-through marks the pre-discount amount. Assigning flags replaces the paint's
            // previous flag set.
            viewBinding.originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            viewBinding.originalPrice.text = context?.getString(
                R.string.string_original_price,
                divOriginValue.toPlainString()
            ) ?: ""
            // Trial offers always show two decimals. Otherwise the decimals appear only when there
            // is a remainder, so showPrice 1900 shows "19" and 1990 shows "19.90".
            val realValue = if (realProduct.sku.onTrial == 1) {
                BigDecimal(realProduct.sku.showPrice).divide(
                    BigDecimal(100), 2, RoundingMode.DOWN
                )
            } else {
                BigDecimal(realProduct.sku.showPrice).divide(
                    BigDecimal(100),
                    if (realProduct.sku.showPrice % 100 > 0) {
                        2
                    } else {
                        0
                    },
                    RoundingMode.DOWN
                )
            }
            viewBinding.price.text = realValue.toPlainString()

            // Subscription products get a renewal notice and two agreement links; other products
            // get one service link and no notice.
            if (realProduct.isSubProduct()) {
                viewBinding.renewalNotice.visibility = View.VISIBLE
                // Dividing by 100 has no rounding mode here, which is fine because division by 100
                // always terminates exactly. The text carries the scale BigDecimal produces
                // instead of a fixed two decimals.
                val renewalPrice = BigDecimal.valueOf(realProduct.sku.subscribePrice).divide(
                    BigDecimal(100)
                ).toPlainString()
                // The trial price uses showPrice truncated to two decimals and goes into the trial
                // tips together with trialDays.
                val renewalPriceEigen = BigDecimal(realProduct.sku.showPrice).divide(
                    BigDecimal(100), 2, RoundingMode.DOWN
                )
                val freeTrialTips = CommonUtils.application!!.getString(
                    R.string.string_try_use_price, renewalPriceEigen.toPlainString(),
                    realProduct.sku.trialDays
                )
                val buyTips = context?.getString(
                    R.string.str_exit_dialog_renewal,
                    renewalPrice,
                    realProduct.getRenewalPeriod()
                ) ?: ""
                // On a trial the trial sentence comes before the renewal sentence; otherwise only
                // the renewal sentence is shown.
                viewBinding.renewalNotice.text =
                    if (realProduct.sku.onTrial == 1) freeTrialTips + buyTips else buyTips
                // The names are wrapped in 《》 so indexOf can find each one inside the formatted
                // sentence. The format resource must contain both, or indexOf returns -1 and
                // setSpan throws.
                val serviceString = "《${getString(R.string.string_protocol_vip_service)}》"
                val renewalString = "《${getString(R.string.string_protocol_renewal)}》"
                val checkTips =
                    getString(R.string.string_exit_dialog_protocol, serviceString, renewalString)
                val spannable = SpannableString(checkTips)

                // 设置显示字符串部分的点击事件
                val serviceIndex = checkTips.indexOf(serviceString)
                val renewalIndex = checkTips.indexOf(renewalString)
                // Each span covers exactly the bracketed name, from its found index through its
                // length. SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from joining
                // the link.
                spannable.setSpan(
                    VipServiceClickListener(this, subLinkSpanColor),
                    serviceIndex,
                    serviceIndex + serviceString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ProtocolLinkClickListener(this, subLinkSpanColor, 1),
                    renewalIndex,
                    renewalIndex + renewalString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                viewBinding.tvProtocol.setTextColor(subProtocolTextColor)
                // A transparent highlight keeps a tapped link from flashing a coloured background.
                viewBinding.tvProtocol.highlightColor = ContextCompat.getColor(
                    viewBinding.tvProtocol.context,
                    R.color.transparent
                )

                viewBinding.tvProtocol.text = spannable
                // LinkMovementMethod routes touches on the TextView to clickable spans in its
                // text; without it, tapping a link does nothing.
                viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            } else {
                viewBinding.renewalNotice.visibility = View.GONE
                // This branch does nothing without a context, which leaves the protocol text as
                // laid out.
                context?.let {
                    val oneTimeTips = "《${getString(R.string.string_protocol_vip_service)}》"
                    val checkRealTips = getString(R.string.sub_once_time_info, oneTimeTips)
                    val spannableOneTime = SpannableString(checkRealTips)
                    // OnceTimeLinkClickListener is an import alias of VipServiceClickListener, so
                    // this link uses the same span class as the service link above.
                    val serviceIndex = checkRealTips.indexOf(oneTimeTips)
                    spannableOneTime.setSpan(
                        OnceTimeLinkClickListener(this, subLinkSpanColor),
                        serviceIndex,
                        serviceIndex + oneTimeTips.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    viewBinding.tvProtocol.setTextColor(subProtocolTextColor)
                    viewBinding.tvProtocol.highlightColor = ContextCompat.getColor(
                        it,
                        R.color.transparent
                    )
                    viewBinding.tvProtocol.text = spannableOneTime
                    viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            // external may be null, and then both subscribe buttons fall back to the default
            // label.
            val multProduct = realProduct.external
            viewBinding.exitDialogBtSub.setAnimation(subButtonLottie)
            // The animation loops forever and plays at 1.4 times normal speed.
            viewBinding.exitDialogBtSub.repeatCount = LottieDrawable.INFINITE
            viewBinding.exitDialogBtSub.speed = 1.4F
            viewBinding.exitDialogBtSub.playAnimation()

            // The text delegate replaces the animation's own text layers with the button label.
            val lottieTextDelegate = LottieTextDelegate(viewBinding.exitDialogBtSub)
            lottieTextDelegate.setText(multProduct?.getBtnText() ?: "立即订阅")
            viewBinding.exitDialogBtSub.setTextDelegate(lottieTextDelegate)

            viewBinding.adExitDialogBtSub.text = multProduct?.getBtnText() ?: "立即订阅"

            // The animated button's action gets both this dialog and the product being offered.
            CommonUtils.setOnSafeClickListener(
                viewBinding.exitDialogBtSub,
                VipExitClickAction(
                    this,
                    realProduct
                )
            )
            CommonUtils.setOnSafeClickListener(
                viewBinding.adExitDialogBtSub,
                DialogFieldSetter(2, this)
            )
            CommonUtils.setOnSafeClickListener(
                viewBinding.vipExitIvClose,
                DialogCloseAction(this)
            )
            CommonUtils.setOnSafeClickListener(viewBinding.tvAdButton, ExitDialogClickListener(this))
        }
    }

    @Keep
    companion object {
        @JvmStatic
        fun newInstance(
            source: String,
            payChanelConfig: PayChanelConfig = PayChanelConfig(
                mutableListOf(
                    0,
                    1
                )
            )
        ):
        VipExitDetainmentDialog {
            // Written before the dialog is created, into a shared holder that payChanelConfig
            // reads, so a later call replaces the config for any open dialog too.
            PayChannelConfigCache.config = payChanelConfig
            val vipExitDialog = VipExitDetainmentDialog()
            val args = Bundle()
            // The key must match the one onCreate reads, or source stays empty.
            args.putString("source", source)
            vipExitDialog.arguments = args
            return vipExitDialog
        }
    }
}
