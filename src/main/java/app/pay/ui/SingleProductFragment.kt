/*
 * Shows a single-product purchase page. onCreate reads the launch source and two protocol strings
 * from the configured theme. onCreateView inflates the layout, checks that every required view
 * exists and wraps eight of them in SubscribeViews. onViewCreated reports pay_show, starts a
 * countdown, wires click listeners, shows a loading dialog and launches product loading. pay and
 * showDialog do nothing until productEntity is set.
 */
package app.pay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.utils.MyCountDownTimer
import com.base.subscribe.widget.StatusBar
import com.base.subscribe.widget.SubLottieView
import com.tools.pay.PaySdk
import app.subscribe.dialogs.LoadingDialog
import subscribe.ui.ProtocolDialog
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.CountDownTimerHandler
import app.subscribe.ui2.FragmentAction
import app.subscribe.ui2.PayResultToastAction
import helpers.PaySuccessCallback
import helpers.SubscribeViews
import app.subscribe.ui2.TagOrLaunchAction
import lifecycle.Analytics
import lifecycle.SystemUtils

/***
 * 单独购买
 */
class SingleProductFragment : Fragment() {

    companion object {
        const val REQUEST_CODE = 0

        /**
         * The bundle becomes the fragment arguments, where onCreate looks for a "source" string.
         */
        fun newInstance(extras: Bundle?): SingleProductFragment = SingleProductFragment().apply { arguments = extras }
    }

    /**
     * The first read of value calls requireActivity, so it must happen while the fragment is
     * attached; onViewCreated is the first place that reads it here.
     */
    val loadingDialogLazy = lazy { LoadingDialog(requireActivity()) }

    /**
     * Set in onCreateView and null before it, which is why onViewCreated reaches it through a safe
     * call.
     */
    @JvmField var viewBinding: SubscribeViews? = null
    var countDownTimer: MyCountDownTimer? = null
    /**
     * showDialog reuses this field to avoid opening a second ProtocolDialog over a visible one.
     */
    var loadingDialog: ProtocolDialog? = null // 协议弹窗
    var vipServiceProtocol = ""
    var vipRenewalProtocol = ""
    @JvmField var isSubscribing = false

    var productEntity: ProductEntity? = null // 产品数据

    /**
     * Assigned only in onCreate when arguments exist; a missing "source" key gives an empty
     * string.
     */
    lateinit var mSource: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            mSource = bundle.getString("source") ?: ""
            AppLogger.debug("SingleProductFragment", "mSource = $mSource")
        }

        // With no context, or with either attribute absent from the theme, the protocol strings
        // stay empty.
        val typedArray = context?.theme?.obtainStyledAttributes(
            SubInitManager.subConfig.themeRes,
            R.styleable.SubscribeTheme
        )
        if (typedArray != null) {
            vipServiceProtocol =
                typedArray.getString(R.styleable.SubscribeTheme_vipServiceProtocol) ?: ""
            vipRenewalProtocol =
                typedArray.getString(R.styleable.SubscribeTheme_vipRenewalProtocol) ?: ""
            // Recycled only after both strings are copied out; the array must not be read after
            // this.
            typedArray.recycle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_single_product, null, false)

        // 布局中缺少任何控件都直接抛出异常
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that are only checked, not kept, must still exist. Only the eight kept ones are
        // handed to SubscribeViews.
        requireChild<ConstraintLayout>(R.id.clBottom) //底部布局
        val ivAgree = requireChild<ImageView>(R.id.iv_agree) //同意对号
        requireChild<AppCompatImageView>(R.id.iv_vip_single_bg)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_avatar)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_1)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_2)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_3)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_4)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_5)
        requireChild<StatusBar>(R.id.statusbar)
        requireChild<AppCompatTextView>(R.id.tvTitle)
        requireChild<TextView>(R.id.tv_vip_des_1)
        requireChild<TextView>(R.id.tv_vip_des_2)
        requireChild<TextView>(R.id.tv_vip_des_3)
        requireChild<TextView>(R.id.tv_vip_des_4)
        requireChild<TextView>(R.id.tv_vip_des_5)
        requireChild<AppCompatTextView>(R.id.tv_vip_single_comment_content)
        requireChild<AppCompatTextView>(R.id.tv_vip_single_comment_nickname)
        val tvContent = requireChild<AppCompatTextView>(R.id.tv_vip_single_content) //最上面的提示内容
        requireChild<View>(R.id.view_vip_single_comment_bg)
        val btSubscribe = requireChild<SubLottieView>(R.id.vipBtSubscribe) //登录并订阅按钮
        val tvRight = requireChild<AppCompatTextView>(R.id.vipBtSubscribeRightHint) //登录并订阅按钮右边的提示信息
        requireChild<CardView>(R.id.vipBtSubscribeRightHintArea)
        val tvBottomArticle = requireChild<AppCompatTextView>(R.id.vipSingleBottomTvArticle) //底部文章内容
        val ivClose = requireChild<AppCompatImageView>(R.id.vipSingleIvClose) //关闭按钮
        requireChild<ConstraintLayout>(R.id.vipSingleRoot)
        val tvCloseTimer = requireChild<AppCompatTextView>(R.id.vipSingleTvCloseTimer) //关闭倒计时

        // The cast requires the layout root to be a FrameLayout.
        val root = view as FrameLayout //根布局
        viewBinding = SubscribeViews(
            root,
            ivAgree,
            tvContent,
            btSubscribe,
            tvRight,
            tvBottomArticle,
            ivClose,
            tvCloseTimer
        )
        return root
    }

    override fun onDestroy() {
        // Stops the timer started in onViewCreated before the fragment goes away.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.info("XhReport", "event = pay_show")
        // The pay_show event is sent only from the process Analytics reports from; the log line
        // above is written every time.
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.onEvent("pay_show", null, false)
        }

        // 3000 ms in total with 1000 ms ticks. The timer is stored so onDestroy can cancel it, and
        // CountDownTimerHandler receives this fragment.
        MyCountDownTimer(3000L, 1000L).also { countDownTimer = it }.start(CountDownTimerHandler(this))
        viewBinding?.apply {
            // Both listeners get type code 0 and this fragment.
            contentView.setOnClickListener(ForwardingClickListener(0, this@SingleProductFragment))
            lavPay.setOnClickListener(ActionClickListener3(0, this@SingleProductFragment))
            // The check view is visible only while the network monitor reports a connection.
            ivPayCheck.isVisible = CommonUtils.getNetworkMonitor().connected
            ivPayCheck.setOnClickListener(BannerItemBinding())
        }
        //展示loading
        if (!loadingDialogLazy.value.isShowing) {
            loadingDialogLazy.value.show()
        }
        // Runs in lifecycleScope, so the work is cancelled with the fragment's lifecycle.
        CommonUtils.launchWithInit(lifecycleScope, TagOrLaunchAction(1, this))
    }

    //支付SDK
    fun pay() {
        // Returns with no product. A product with no pay SKU at index 1 also does nothing, since
        // the let block is skipped.
        val entity = productEntity ?: return
        entity.getPaySku(1)?.let { sku ->
            //支付多少钱
            if ((entity.external?.interval ?: 0) > -1) {
                var skuTag = ""
                val priceSku = productEntity?.getPaySku(1)
                // skuTag is read on the next statement, so only a value the callback delivers
                // before getSkuTag returns is seen.
                PaySdkManager.getSkuTag(productEntity?.getPaySku(1)) { skuTag = it }
                // A missing external falls back to the same interval of 0 used by the check above.
                if (ProductDownTimeManager.isTimeEnd(skuTag, entity.external?.interval ?: 0)) {
                    // Both branches only log a price. The SKU paid for below is the same whichever
                    // branch ran.
                    var subscribePrice = ""
                    PaySdkManager.getAutoSubPrice(priceSku) { subscribePrice = it }
                    AppLogger.debug("SingleProductFragment", "subscribePrice = $subscribePrice")
                } else {
                    var showPrice = ""
                    PaySdkManager.getShowPrice(priceSku) { showPrice = it }
                    AppLogger.debug("SingleProductFragment", "showPrice = $showPrice") //  显示的 展示价格
                }
            } else {
                var originalPrice = ""
                PaySdkManager.getOriginalPrice(productEntity?.getPaySku(1)) { originalPrice = it }
                AppLogger.debug("SingleProductFragment", "originalPrice = $originalPrice")
            }
            // Pays for the SKU checked at the top; success and failure are handled by callbacks
            // that hold this fragment.
            PaySdk.pay(
                activity = requireActivity(),
                sku = sku,
                paySuccess = PaySuccessCallback(this, sku), // 订阅成功
                payFail = PayResultToastAction(this), // 订阅失败
            )
        }
    }

    //loading消失
    fun dismissLoading() {
        // Reading value creates the LoadingDialog if it does not exist yet, which needs the
        // fragment attached.
        if (loadingDialogLazy.value.isShowing) {
            loadingDialogLazy.value.dismiss()
        }
    }

    //展示弹框
    fun showDialog() {
        // While a protocol dialog is visible, repeated calls return here, so dialogs never stack.
        if (loadingDialog?.isShowing == true) {
            return
        }
        // A new dialog is built on each call that gets this far. With no product or no context,
        // the previous dialog, if any, is shown again.
        productEntity?.let {
            context?.apply {
                loadingDialog = ProtocolDialog(this, it, FragmentAction(this@SingleProductFragment, 0))
            }
        }
        loadingDialog?.show()
    }

}
