/*
 * A team subscription purchase screen. It splits the loaded products into two payment channels,
 * shows at most two products of the chosen channel, keeps one selected, and pays for it through
 * PaySdk with the logged-in user's id. updateSkuLists fills channel0Skus and channel1Skus and
 * returns the channel to show. setTab then picks that list, clears the selection and fills the
 * product slots through addSkuItem, which selects the first slot it fills. selectSku stores the
 * choice in selectedSku and selectedView and rewrites the renewal tip, daily price and agreement
 * text.
 */
package com.torravia.cammark.team.pay

import lifecycle.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.photo.EventBusActivity
import com.base.subscribe.UserManager
import com.common.pay.R
import com.torravia.cammark.App
import com.torravia.cammark.team.mine.MyTeamActivity
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import app.ui.binding.SkuItemBinding
import app.ui.binding.TeamPayBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.login.LoginViewModel
import app.login.TeamAgreementSpan
import app.login.TeamListCollector
import app.login.TeamJoinClickListener
import app.login.TeamPayFinisher
import app.login.TeamUserInfoCollector
import app.photo.LoadingDialog as CommonDialog
import app.ui.binding.EditTextBinding
import org.json.JSONObject
import com.torravia.cammark.BuildConfig
import pay.PayUtils2
import data.prefs.AppPreferences as UserRepository
import app.common.StatusBarUtils as StatusBarHelper

/**
 * Owns the binding, the shared LoginViewModel and the selection state. The handler classes in this
 * package call back into it through viewModel and finish.
 */
class TeamPayActivity : EventBusActivity() {

    val binding by lazy { TeamPayBinding.inflate(layoutInflater) }
    val viewModel: LoginViewModel by viewModels()
    private val repository by lazy { UserRepository.getInstance(App.application) }
    /**
     * Read once from the launching intent. It is false when the extra is missing.
     */
    val nextSub by lazy { intent.getBooleanExtra(KEY_NEXT_SUB, false) }

    // 当前选择的商品
    private var selectedSku: Sku? = null
    /**
     * Holds the channel list that setTab last chose. It refers to channel0Skus or channel1Skus
     * itself, not a copy.
     */
    private var currentSkuList: List<Sku>? = null
    /**
     * The product slot that was selected last; selectSku revisits it before moving the selection
     * to the new slot.
     */
    private var selectedView: ViewGroup? = null
    /**
     * The pulsing scale animation on the pay button. The first addSkuItem call builds it, and
     * onDestroy cancels it.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Holds the products whose payChannel is 0 or 1. updateSkuLists refills both lists for each
     * non-null list.
     */
    private val channel0Skus = mutableListOf<Sku>()
    private val channel1Skus = mutableListOf<Sku>()
    /**
     * Stays -1 until updateSkuLists or setTab picks a channel. Any value other than 0 makes
     * selectSku and updateAgreementText use the channel-1 label.
     */
    private var selectedTab = -1

    companion object Launcher {
        const val KEY_NEXT_SUB = "NEXT_SUB"

        /**
         * Starts the screen with nextSub stored under KEY_NEXT_SUB.
         */
        fun launch(context: Context, nextSub: Boolean) {
            val intent = Intent(context, TeamPayActivity::class.java)
            intent.putExtra(KEY_NEXT_SUB, nextSub)
            context.startActivity(intent)
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Wires the click handlers and the initial state. onCreate calls it right after setting the
     * content view and before any state collectors start.
     */
    override fun initView() {
        // Sizes the spacer view to the status bar height so the content starts below it.
        binding.statusBar.layoutParams.height = StatusBarHelper.getStatusBarHeight(this)

        binding.backBtn.setOnClickListener {
            finish()
        }

        // Shows the plain agreement text until a product is selected.
        updateAgreementText(null)
        binding.payBtn.setOnClickListener {
            startPay()
        }
        // The pay button stays disabled until addSkuItem fills a product slot.
        binding.payBtn.isEnabled = false

        // Each check view toggles from its own activated state. setAutoRenewalChecked keeps the
        // two equal, so tapping either one flips the shared value.
        binding.renewCheck.setOnClickListener {
            setAutoRenewalChecked(!binding.renewCheck.isActivated)
        }
        binding.priceRenewCheck.setOnClickListener {
            setAutoRenewalChecked(!binding.priceRenewCheck.isActivated)
        }
        // A tab click re-runs setTab, which rebuilds the product slots and clears the current
        // selection.
        binding.channel1Check.setOnClickListener {
            setTab(1)
        }
        binding.channel0Check.setOnClickListener {
            setTab(0)
        }
        // Channel 0 starts activated before any products arrive.
        binding.channel0Check.isActivated = true
        // The initial renewal state comes from the pay config and is false when no config is
        // loaded. onCreate may later override it from pkgState.
        setAutoRenewalChecked(PayUtils2.payConfig?.autoRenewalConfig?.autoRenewalChecked ?: false)

        binding.avatarImage.setOnClickListener {
            MyTeamActivity.Launcher.start(this, false)
            finish()
        }

        // Tapping the label toggles renewal the same way as tapping renewCheck.
        binding.actionText.setOnClickListener {
            binding.renewCheck.performClick()
        }

        // 输入邀请码加入团队
        binding.joinTeamBtn.setOnClickListener {
            val dialog = CommonDialog(this)
            val editBinding = EditTextBinding.inflate(layoutInflater)
            // Places the edit text inside the dialog's content container. TeamJoinClickListener
            // handles the confirm tap.
            dialog.binding.contentContainer.addView(editBinding.root)
            dialog.setTitleText(getString(com.torravia.cammark.R.string.str_join_team))
            dialog.setConfirmText(getString(com.torravia.cammark.R.string.confirm))
            dialog.binding.tvConfirm.setOnClickListener(TeamJoinClickListener(0, editBinding, this))
            dialog.show()
        }
    }

    /**
     * Checks the login and the selection, then hands the selected product to PaySdk with the user
     * id as user data.
     */
    fun startPay() {

        // 检查登录
        val userInfo = viewModel.loginState.value.data?.userInfo
        // Without a logged-in user the tap does nothing: no toast is shown and no event is logged.
        if (userInfo == null) {
            return
        }

        if (selectedSku == null) {
            Toast.makeText(this, R.string.pzsjdk_pay_p_a_d, Toast.LENGTH_SHORT).show()
            Analytics.trackEvent(2, "team_pay_btn_click", "product", "unknown")
            return
        } else if (TextUtils.equals("def", selectedSku?.id)) {
            Toast.makeText(this, R.string.pzsjdk_pay_p_t_r, Toast.LENGTH_SHORT).show()
            Analytics.trackEvent(2, "team_pay_btn_click", "product", "def_product")
            viewModel.refresh()
            viewModel.queryJoinState(selectedTab)
            return
        }

        if (BuildConfig.DEBUG_LOG) Log.e("PaySdk", "支付商品信息：$selectedSku")

        Analytics.trackEvent(2, "team_pay_btn_click", "product", "p_${selectedSku!!.id}")
        // Disables pay for 2000 ms so a double tap cannot start two payments. The button
        // re-enables on that timer whether or not the payment succeeds.
        binding.payBtn.isEnabled = false
        binding.payBtn.postDelayed({ binding.payBtn.isEnabled = true }, 2000)
        val userId = viewModel.loginState.value.data?.userInfo?.id
        // 构建用户数据
        val userData = mapOf(
            "userId" to userId!!
        )
        //  启动支付
        PaySdk.pay(
            this,
            selectedSku!!,
            userData,
            UserManager.getLocalUserInfo()?.nickName,
            { _ ->
                viewModel.refresh()
                // On success the login state is refreshed and TeamPayFinisher runs in
                // lifecycleScope, so it is cancelled if the activity is destroyed.
                lifecycleScope.launch(block = TeamPayFinisher(this@TeamPayActivity))

                Analytics.trackEvent(2, "team_pay_success", "product", "p_${selectedSku!!.id}")
            },
            { _, errorCode, error ->
                Toast.makeText(
                    this@TeamPayActivity,
                    getString(R.string.pzsjdk_pay_f_to_v_p) + "-" + error,
                    Toast.LENGTH_SHORT
                ).show()
                // The error text is appended to the toast, and the event is tagged with the error
                // code; for example, code 3 gives pay_fail_3.
                Analytics.trackEvent(2, "fail", "team_pay_fail", "pay_fail_${errorCode}")
            }
        )
    }

    /**
     * Views and listeners are set up before any flow is collected. The joinState collector is
     * attached before queryJoinState is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        initView()

        // 观察登录状态（用于更新用户信息）
        viewModel.loginState.onEach { resource ->
            val userInfo = resource.data?.userInfo
            // A missing nickname or team name shows "--".
            binding.phoneText.text = userInfo?.nickname ?: "--"
            binding.teamNameText.text = resource.data?.teamInfo?.name ?: "--"
        }.launchIn(lifecycleScope)
        // A second collector on the same flow, so TeamUserInfoCollector also receives each
        // emission.
        viewModel.loginState.onEach(TeamUserInfoCollector(this)).launchIn(lifecycleScope)

        // 获取登录态；没有团队登录时，用支付端的（手机号）登录去登录团队服务器
        if (UserRepository.getInstance(this).hasToken) {
            viewModel.refresh()
        } else if (PaySdk.isLogin()) {
            // When only PaySdk holds a login, releaseLoginSwitch(false) is called through
            // AutoRenewalToggleHandler. When neither login exists, neither branch runs.
            AutoRenewalToggleHandler(this).invoke(false)
        }

        // joinState results go to TeamListCollector, and queryJoinState(-1) below requests them
        // before any channel is chosen.
        viewModel.joinState.onEach(TeamListCollector(this)).launchIn(lifecycleScope)

        // 主动查询一次支付商品；
        viewModel.queryJoinState(-1)

        // pkgState drives the renewal checks only when the config sets autoRenewalCheckedUseXH. An
        // emission with null data leaves the checks unchanged.
        if (PayUtils2.payConfig?.autoRenewalConfig?.autoRenewalCheckedUseXH == true) {
            viewModel.pkgState.onEach { resource ->
                resource.data?.let { setAutoRenewalChecked(it) }
            }.launchIn(lifecycleScope)
            viewModel.queryPkgState()
        }
    }

    override fun onStart() {
        super.onStart()
        // Logged on every onStart, not only when the activity is created.
        Analytics.logEvent("team_vip_page_show")
    }

    override fun onDestroy() {
        // Stops the infinite pulse so it no longer animates the pay button once the screen is
        // destroyed.
        animatorSet?.cancel()
        animatorSet = null
        super.onDestroy()
    }

    /**
     * Sets both check views. priceRenewCheck copies renewCheck, so the two never disagree.
     */
    fun setAutoRenewalChecked(isChecked: Boolean) {
        binding.renewCheck.isActivated = isChecked
        binding.priceRenewCheck.isActivated = binding.renewCheck.isActivated
    }

    /**
     * Switches the channel and rebuilds the product slots from that channel's list.
     */
    fun setTab(tabIndex: Int) {
        selectedTab = tabIndex

        // The chosen tab ends up activated and the other deactivated. Any index other than 1 is
        // treated as channel 0 here, so setTab(-1) shows channel0Skus.
        if (selectedTab == 1) {
            binding.channel0Check.isActivated = false
            binding.channel1Check.isActivated = !binding.channel0Check.isActivated
        } else {
            binding.channel1Check.isActivated = false
            binding.channel0Check.isActivated = !binding.channel1Check.isActivated
        }

        currentSkuList = if (selectedTab == 1) channel1Skus else channel0Skus

        // The second slot is hidden unless the list has at least two products. Products past the
        // second are never shown.
        binding.product2.visibility = if ((currentSkuList?.size ?: 0) >= 2) View.VISIBLE else View.GONE

        currentSkuList?.let {
            // Clearing the selection first makes addSkuItem select the first slot it fills. With
            // an empty list the selection stays null, so startPay takes its null-selection path.
            selectedSku = null

            if (it.size >= 2) {
                addSkuItem(binding.product1, it[0])
                addSkuItem(binding.product2, it[1])
            } else if (it.size == 1) {
                addSkuItem(binding.product1, it[0])
            }
        }
    }

    /**
     * Records the chosen slot and product, then rewrites the text below the products.
     * Subscriptions show the renewal tip; other products show a per-day price.
     */
    fun selectSku(item: ViewGroup?, sku: Sku?) {
        selectedView?.let {
            it.isSelected = (selectedSku == sku)
        }
        selectedSku = sku
        selectedView = item
        updateAgreementText(sku)
        item?.let {
            it.isSelected = (selectedSku == sku)
        }
        // A null sku never enters this branch. It falls through to the non-subscription layout
        // with an empty price.
        if (sku != null && PayUtils2.isSubscription(sku)) {
            binding.renewGroup.visibility = View.VISIBLE
            binding.priceRenewCheck.visibility = View.GONE
            binding.dailyPriceText.visibility = View.GONE
            val autoRenew = getString(R.string.pzsjdk_pay_v_a_r_p)
            val selectChannel = if (selectedTab == 0)
                getString(R.string.pzsjdk_pay_v_p_t_w)
            else
                getString(R.string.pzsjdk_pay_v_p_t_a)
            // The auto-renew label inside the tip is made clickable through TeamAgreementSpan,
            // found by its first occurrence in the formatted text.
            var desc = getString(R.string.pzsjdk_t_v_n_p_d, autoRenew, selectChannel)
            val spannable = SpannableString(desc)
            val startSp = spannable.indexOf(autoRenew)
            val endSp = startSp + autoRenew.length
            val span: ClickableSpan = TeamAgreementSpan(this)
            spannable.setSpan(span, startSp, endSp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is needed for the span to receive clicks.
            binding.renewTipText.movementMethod = LinkMovementMethod.getInstance()
            binding.renewTipText.text = spannable
            // The early return keeps the subscription layout from being overwritten by the code
            // below.
            return
        }
        binding.renewGroup.visibility = View.GONE
        binding.priceRenewCheck.visibility = View.VISIBLE
        binding.dailyPriceText.visibility = View.VISIBLE
        // 按天折算的价格（单位：分）
        val price = if (sku != null) {
            // skuType 2 shows its formatted price as is, and type 4 shows a fixed amount; neither
            // is divided by days.
            if (sku.skuType == 2) {
                PayUtils2.formatShowPrice(sku)
            } else if (sku.customBusinessType == 4) {
                "￥0.01"
            } else {
                // Unknown business types divide by 1, so the full price is shown.
                val days = when (sku.customBusinessType) {
                    5, 120 -> 7L // 一周版本
                    2, 121 -> 30L // 一月版本
                    1 -> 90L // 三月版本
                    0, 122 -> 365L // 一年版本
                    else -> 1L
                }
                // Integer division in fen truncates the result. For example, 9900 over 365 days
                // gives 27, shown as ￥0.27; 36500 gives 100, shown as ￥1; 3650 gives 10, shown as
                // ￥0.1.
                val price = sku.showPrice / days
                if (price % 100 == 0L) {
                    "￥" + price / 100
                } else if (price % 10 == 0L) {
                    String.format("￥%.1f", price / 100f)
                } else {
                    String.format("￥%.2f", price / 100f)
                }
            } ?: ""
        } else {
            ""
        }
        binding.dailyPriceText.text = getString(R.string.pzsjdk_pay_l_p_m_price, price)
        binding.renewTipText.text = getString(R.string.pzsjdk_team_pay_term_of_service)
    }

    /**
     * Fills one product slot with a fresh item view and binds its price, unit, tip, member count
     * and click handling. It selects the slot if nothing is selected yet and restarts the
     * pay-button pulse.
     */
    private fun addSkuItem(viewItemParent: FrameLayout, sku: Sku) {
        // Clearing the slot first keeps repeated setTab calls from stacking item views in it.
        viewItemParent.removeAllViews()

        val skuView = layoutInflater.inflate(R.layout.pzsjdk_pay_sku_item, viewItemParent, false)
        viewItemParent.addView(skuView)

        val itemBinding = SkuItemBinding.bind(skuView)
        // A leading ￥ is removed, so "￥30" shows as "30"; text without the sign is unchanged.
        itemBinding.priceText.text = PayUtils2.formatShowPrice(sku).removePrefix("￥")
        val label =
            if (sku.skuType == 2 && sku.onTrial == 1) {
                // Trial subscriptions show the trial length. More than one day shows the count
                // with the day unit; one day or less shows a separate single-day string.
                val day = if(sku.trialDays > 1){
                    sku.trialDays.toString() + getString(R.string.pzsjdk_pay_v_s_u_d)
                }else{
                    getString(R.string.pzsjdk_pay_v_s_u_d_o)
                }
                getString(R.string.pzsjdk_pay_v_p_u) + "/" + day
            } else {
                getString(R.string.pzsjdk_pay_v_p_u) + "/" + PayUtils2.getBusinessTypeLabel(sku, this, true)
            }
        itemBinding.unitText.text = label
        // The tip line is visible for every subscription, but only skuType 2 gets the renewal
        // price text; other subscriptions show it empty.
        if (PayUtils2.isSubscription(sku)) {
            itemBinding.tipText.visibility = View.VISIBLE
            itemBinding.tipText.text = if (sku.skuType == 2) {
                val day = PayUtils2.getBusinessTypeLabel(sku, this, false)
                getString(R.string.pzsjdk_pay_t_v_n_p, PayUtils2.formatSubscribePrice(sku) + "/" + day)
            } else {
                ""
            }
        } else {
            itemBinding.tipText.visibility = View.GONE
        }
        // The member limit is read from the optional external JSON. Missing text or a missing
        // maxMembers key gives 0.
        val maxMembers = if (!sku.external.isNullOrEmpty()) {
            val externalJson = JSONObject(sku.external!!)
            externalJson.optInt("maxMembers", 0)
        } else {
            0
        }
        itemBinding.membersText.text = getString(R.string.pzsjdk_pay_v_m_t_v, maxMembers)
        // Only the first slot shows the tehui group.
        itemBinding.tehuiGroup.visibility = if(viewItemParent == binding.product1){
            View.VISIBLE
        }else{
            View.GONE
        }
        viewItemParent.setOnClickListener {
            selectSku(viewItemParent, sku)
        }

        // After setTab clears the selection, only the first filled slot is auto-selected; later
        // slots keep that selection.
        if (selectedSku == null) {
            selectSku(viewItemParent, sku)
        }
        viewItemParent.visibility = View.VISIBLE
        // Any filled slot enables payment, undoing the disable set in initView.
        binding.payBtn.isEnabled = true
        // Built only once: each axis pulses through four keyframes over 1500 ms and repeats
        // forever in reverse.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()

            val scaleX = ObjectAnimator.ofFloat(
                binding.payBtn,
                "scaleX",
                1f, 1.05f, 1f, 1.04f
            )

            val scaleY = ObjectAnimator.ofFloat(
                binding.payBtn,
                "scaleY",
                1f, 1.05f, 1f, 1.03f
            )

            animatorSet?.setDuration(1500)

            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatCount = ValueAnimator.INFINITE

            scaleX.repeatMode = ValueAnimator.REVERSE
            scaleY.repeatMode = ValueAnimator.REVERSE

            animatorSet?.playTogether(scaleX, scaleY)

            animatorSet?.start()
        }

        // Cancelling and then starting restarts the pulse from the beginning on every call,
        // including the first call, where it was just started above.
        if (animatorSet?.isRunning == true) {
            animatorSet?.cancel()
        }

        animatorSet?.start()
    }

    /**
     * Builds the agreement line with clickable user-agreement and privacy-policy links. For a
     * subscription, the plain text is wrapped in a wider format string together with the price and
     * the channel name.
     */
    private fun updateAgreementText(subProductItem: Sku?) {
        val userAgreement = getString(R.string.pzsjdk_pay_v_u_a)
        val privacyPolicy = getString(R.string.pzsjdk_pay_v_p_p)
        val normalText =
            getString(
                R.string.pzsjdk_pay_a_c_p,
                userAgreement,
                privacyPolicy
            )

        val agreementText = if (subProductItem != null) {
            // Non-subscription products and a null product both get the same plain text.
            if (PayUtils2.isSubscription(subProductItem)) {
                val channelName = if (selectedTab == 0)
                    getString(R.string.pzsjdk_pay_v_p_t_w)
                else
                    getString(R.string.pzsjdk_pay_v_p_t_a)
                val price = PayUtils2.buildPriceDescription(subProductItem, this)
                getString(R.string.pzsjdk_pay_p_c_a_c_p, price, channelName, normalText)
            } else {
                normalText
            }

        } else {
            normalText
        }

        val spannableText = SpannableString(agreementText)

        // Each link is placed at the first occurrence of its label in the final text.
        val userAgreementStart = spannableText.indexOf(userAgreement)
        val privacyPolicyStart = spannableText.indexOf(privacyPolicy)

        spannableText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The two links call PayUtils2.onSuccess and PayUtils2.onFailure when tapped;
                    // a tap does nothing if that callback is null.
                    PayUtils2.onSuccess?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Both links share the same blue, underlined style without a shadow.
                    ds.color = resources.getColor(R.color.pzsjdk_pay_color_blue)
                    ds.clearShadowLayer()
                    ds.isUnderlineText = true
                }
            },
            userAgreementStart,
            userAgreementStart + userAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PayUtils2.onFailure?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.pzsjdk_pay_color_blue)
                    ds.clearShadowLayer()
                    ds.isUnderlineText = true
                }
            },
            privacyPolicyStart,
            privacyPolicyStart + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementText.text = spannableText
    }

    // 按支付渠道拆分商品，返回默认显示的渠道
    fun updateSkuLists(skuList: List<Sku>?): Int {
        // Returns -1 when the list is null, and the channel lists then keep their previous
        // contents.
        var showSkuListChannelIndex = -1
        skuList?.let { list ->
            channel0Skus.clear()
            channel1Skus.clear()

            // Products with a payChannel other than 0 or 1 are dropped.
            channel0Skus.addAll(list.filter { it.payChannel == 0 })
            channel1Skus.addAll(list.filter { it.payChannel == 1 })

            // Channel 0 is chosen whenever it has products. With payChannels 0, 0, 1 both tabs
            // show and channel 0 is chosen; with only 1s, channel 0's tab is hidden.
            when {
                channel0Skus.isNotEmpty() && channel1Skus.isNotEmpty() -> {
                    showSkuListChannelIndex = 0
                    selectedTab = 0
                    binding.channel0Layout.visibility = View.VISIBLE
                    binding.channel1Layout.visibility = View.VISIBLE
                }

                channel0Skus.isNotEmpty() -> {
                    showSkuListChannelIndex = 0
                    selectedTab = 0
                    binding.channel1Layout.visibility = View.GONE
                    binding.channel0Layout.visibility = View.VISIBLE
                }

                else -> {
                    // This branch also covers a list with no channel 0 or 1 products, which
                    // chooses channel 1 with nothing to show.
                    showSkuListChannelIndex = 1
                    selectedTab = 1
                    binding.channel1Layout.visibility = View.VISIBLE
                    binding.channel0Layout.visibility = View.GONE
                }
            }
        }
        // Only selectedTab and the tab visibility change here. The activated state and the product
        // slots are updated later by setTab.
        return showSkuListChannelIndex
    }
}
