/*
 * Shows a dialog that offers a subscription purchase, an ad button and a close icon over a
 * three-column grid of features. The fragment lifecycle fixes the order of work. onCreate reads
 * colours, drawables and texts from the SubExpireDialog style into fields. onCreateView inflates
 * the layout and packs the required child views into a VipExpireBinding. onViewCreated applies
 * those fields to the views and attaches click actions. newInstance writes the pay-channel config
 * into the shared PayChannelHolder, and payChanelConfig returns it from there, so the most
 * recently created dialog decides the config for every instance.
 */
package com.base.subscribe.module.product.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.subscribe.ui2.VipExpireBinding
import app.subscribe.ui2.FeatureListAdapter
import app.subscribe.ui2.PayChannelHolder
import app.subscribe.ui2.VipExpirePayClickAction
import app.subscribe.ui2.ThemeDrawableHolder
import app.subscribe.ui2.DialogDismissAction
import app.subscribe.ui2.ExpireDialogCloseListener
import app.subscribe.ui2.GridDividerDecoration
import app.subscribe.ui2.CommonUtils
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.dialog.BaseSubDialog

/**
 * desc   :用户拦截弹窗
 */

class VipExpireDialog : BaseSubDialog() {
    /**
     * Returns whatever config was last stored in PayChannelHolder, usually by newInstance, rather
     * than a value owned by this instance.
     */
    override fun payChanelConfig(): PayChanelConfig {
        return PayChannelHolder.config
    }

    /**
     * Every instance reports the exit-dialog scene key, whatever source string it was opened with.
     */
    override fun getSceneKey(): String {
        return PaySdkManager.PAGE_EXIT_DIALOG
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException;
     * onCreate checks isInitialized before writing text to it.
     */
    private lateinit var viewBinding: VipExpireBinding
    /**
     * Kept across view recreation so onViewCreated reuses the same adapter instead of building a
     * new one.
     */
    private var featureAdapter: FeatureListAdapter?=null
    private val features = ArrayList<FeatureInfo>()

    /**
     * These defaults apply only when the context is null in onCreate; otherwise onCreate
     * overwrites them from the theme, using the same colours as fallbacks for missing attributes.
     */
    private var contentBackgroundColor = Color.WHITE
    private var titleColor = Color.BLACK
    private var featureTitleTextColor = Color.BLACK
    private var featureItemTextColor = Color.BLACK
    private var featureLeftIcon: Drawable? = null
    private var featureRightIcon: Drawable? = null
    private var featureFooterTextColor = Color.BLACK
    private var footerLineBackground: Drawable? = null
    private var adSubButtonBackground :Drawable? = null
    private var adSubButtonTextColor : Int = Color.WHITE
    private var adButtonBackground : Drawable? = null
    private var adButtonTextColor : Int = Color.WHITE
    private var adButtonText : String = ""
    private var adLimitTextColor : Int = Color.BLACK
    private var adLimitText : String = ""
    private val styleRes = R.style.SubExpireDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolves the SubExpireDialog style against the current theme; with no context the result
        // is null and the apply block is skipped.
        val typedArray = context?.theme?.obtainStyledAttributes(
            styleRes, R.styleable.SubExpireDialog
        )
        typedArray?.apply {
            getDrawable(R.styleable.SubExpireDialog_closeIcon) ?: AppCompatResources.getDrawable(context!!, R.drawable.sub_vip_mult_close)
            contentBackgroundColor = getColor(R.styleable.SubExpireDialog_contentBackground,  Color.WHITE)
            titleColor = if(titleColor == Color.WHITE) getColor(R.styleable.SubExpireDialog_titleColor, Color.BLACK) else titleColor
            featureTitleTextColor = getColor(R.styleable.SubExpireDialog_featureTitleTextColor, Color.BLACK)
            featureItemTextColor = getColor(R.styleable.SubExpireDialog_featureItemTextColor, Color.BLACK)
            // A missing icon attribute falls back to a plain black ColorDrawable, so
            // setImageDrawable later never receives null from this path.
            featureLeftIcon = getDrawable(R.styleable.SubExpireDialog_featureLeftIcon) ?: ColorDrawable(Color.BLACK)
            featureRightIcon = getDrawable(R.styleable.SubExpireDialog_featureRightIcon) ?: ColorDrawable(Color.BLACK)
            featureFooterTextColor = getColor(R.styleable.SubExpireDialog_featureFooterTextColor, Color.BLACK)
            footerLineBackground = getDrawable(R.styleable.SubExpireDialog_featureFooterLineBackground) ?: ColorDrawable(Color.BLACK)
            adSubButtonBackground = getDrawable(R.styleable.SubExpireDialog_adSubButtonBackground) ?: ColorDrawable(Color.BLUE)
            adSubButtonTextColor = getColor(R.styleable.SubExpireDialog_adSubButtonTextColor, Color.WHITE)
            adButtonBackground = getDrawable(R.styleable.SubExpireDialog_adButtonBackground) ?: ColorDrawable(Color.BLUE)
            adButtonTextColor = getColor(R.styleable.SubExpireDialog_adButtonTextColor, Color.WHITE)
            // Text that is already non-blank is kept; otherwise the style string is used, or an
            // empty string when the attribute is absent. The inner apply also pushes that text
            // into tvAdButton when the binding already exists.
            adButtonText = adButtonText.takeIf { it.isNotBlank() } ?: (getString(R.styleable.SubExpireDialog_adButtonText) ?: "").apply { if (this@VipExpireDialog::viewBinding.isInitialized) viewBinding.tvAdButton.text = this }
            adLimitTextColor = getColor(R.styleable.SubExpireDialog_adLimitTextColor, Color.BLACK)
            // Follows the same keep-or-load rule as adButtonText, writing to tvAdLimit when the
            // binding is ready.
            adLimitText = adLimitText.takeIf { it.isNotBlank() } ?: (getString(R.styleable.SubExpireDialog_adLimitText) ?: "").apply { if (this@VipExpireDialog::viewBinding.isInitialized) viewBinding.tvAdLimit.text = this }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The attachToRoot argument is false, so the dialog framework, not the inflater, attaches
        // the view to the container.
        val root = inflater.inflate(R.layout.dialog_vip_expire, container, false)
        // 逐个查找必需的子视图，缺失时立即抛出异常
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // These lookups keep no reference to the view; they only make inflation fail early when
        // the layout lacks that ID.
        requireChild<LinearLayoutCompat>(R.id.bottom_notice)
        val btSub = requireChild<AppCompatTextView>(R.id.bt_sub)
        requireChild<LinearLayoutCompat>(R.id.button_area)
        val contentBox = requireChild<CardView>(R.id.content_box)
        val featureList = requireChild<RecyclerView>(R.id.feature_list)
        requireChild<LinearLayoutCompat>(R.id.feature_title)
        val ivFeatureLeft = requireChild<AppCompatImageView>(R.id.iv_feature_left)
        val ivFeatureRight = requireChild<AppCompatImageView>(R.id.iv_feature_right)
        val lineLeft = requireChild<View>(R.id.line_left)
        val lineRight = requireChild<View>(R.id.line_right)
        val tvAdButton = requireChild<AppCompatTextView>(R.id.tv_ad_button)
        val tvAdLimit = requireChild<AppCompatTextView>(R.id.tv_ad_limit)
        val tvFeatureTitle = requireChild<AppCompatTextView>(R.id.tv_feature_title)
        val tvRewardVip = requireChild<AppCompatTextView>(R.id.tv_reward_vip)
        val tvTitle = requireChild<AppCompatTextView>(R.id.tv_title)
        val vipExitIvClose = requireChild<AppCompatImageView>(R.id.vipExitIvClose)
        // Assumes the layout's root element is a ConstraintLayout; any other root throws
        // ClassCastException here.
        val layout = root as ConstraintLayout
        viewBinding = VipExpireBinding(
            layout, btSub, contentBox, featureList, ivFeatureLeft, ivFeatureRight,
            lineLeft, lineRight, tvAdButton, tvAdLimit, tvFeatureTitle,
            tvRewardVip, tvTitle, vipExitIvClose
        )
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied into a local so the lambda and the many view updates below use one reference.
        val binding = viewBinding
        // 清理旧的默认装饰器并添加自定义装饰器
        context?.let {
            val decorationConfig = ThemeDrawableHolder(it).apply {
                // A value of 10 dp is converted to pixels with the application context, so the
                // grid gap scales with screen density.
                spacing = CommonUtils.dpToPxWithAppContext(10)
                divider = ColorDrawable(Color.TRANSPARENT)
            }
            val decoration = GridDividerDecoration(decorationConfig)

            // 移除所有已存在的装饰器，确保没有默认项
            for (i in 0 until binding.featureList.itemDecorationCount) {
                binding.featureList.removeItemDecorationAt(0)
            }

            // 添加自定义分隔线装饰器
            binding.featureList.addItemDecoration(decoration)
        }

        // Three columns in vertical orientation means each row holds at most 3 features before the
        // grid wraps.
        binding.featureList.layoutManager = GridLayoutManager(context, 3).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The item text colour is captured only when the adapter is first built, so a reused
        // adapter keeps its original colour.
        featureAdapter = featureAdapter?:FeatureListAdapter(features, featureItemTextColor)
        binding.featureList.adapter = featureAdapter
        binding.contentBox.setCardBackgroundColor(contentBackgroundColor)
        binding.tvTitle.setTextColor(titleColor)
        binding.ivFeatureLeft.setImageDrawable(featureLeftIcon)
        binding.ivFeatureRight.setImageDrawable(featureRightIcon)
        binding.tvFeatureTitle.setTextColor(featureTitleTextColor )
        binding.tvRewardVip.setTextColor(featureFooterTextColor)
        binding.lineLeft.background = footerLineBackground
        binding.lineRight.background = footerLineBackground
        binding.btSub.background = adSubButtonBackground
        binding.btSub.setTextColor(adSubButtonTextColor)
        binding.tvAdButton.background = adButtonBackground
        binding.tvAdButton.setTextColor(adButtonTextColor)
        binding.tvAdButton.text = adButtonText
        binding.tvAdLimit.setTextColor(adLimitTextColor)
        binding.tvAdLimit.text = adLimitText
        // The ad button is always shown and the limit text is always hidden, even though both
        // receive their text and colour above.
        binding.tvAdButton.visibility = View.VISIBLE
        binding.tvAdLimit.visibility = View.GONE
        // 仅更新底部按钮文案
        binding.btSub.text = exitProduct?.external?.btnText ?: getString(R.string.string_sub_at_once)
        // Each tappable view gets its own action object holding this dialog: purchase, dismiss, or
        // close.
        CommonUtils.setOnSafeClickListener(binding.btSub, VipExpirePayClickAction(this))
        CommonUtils.setOnSafeClickListener(binding.tvAdButton, DialogDismissAction(this, 0))
        CommonUtils.setOnSafeClickListener(binding.vipExitIvClose, ExpireDialogCloseListener(this))
    }

    @Keep
    companion object {
        const val INITIAL_VALUE=0
        /**
         * @param source 打开来源
         */
        @JvmStatic
        fun newInstance(
            source: String,
            payChanelConfig: PayChanelConfig = PayChanelConfig(mutableListOf(0, 1))
        ): VipExpireDialog {
            // The config is written to a global holder, so creating a second dialog replaces the
            // config that the first one reads through payChanelConfig.
            val old = PayChannelHolder.config
            PayChannelHolder.config = payChanelConfig
            val fragment = VipExpireDialog()
            // The source is stored under the "source" key in the fragment arguments, so it
            // survives fragment recreation, unlike the fields set in onCreate.
            fragment.arguments = Bundle().apply { putString("source", source) }
            return fragment
        }
    }
}
