/*
 * Bottom-sheet style dialog that shows a subscription notice for one product, styled from a
 * theme's ProtocolDialogTheme attributes. onCreate reads the theme first because the view styling
 * below uses the fields it fills, so themeRes must be set before the dialog is first shown. For
 * non-subscription or zero-price products it builds the protocol text with a clickable link
 * itself. Otherwise it asks PaySdkManager for the auto-renewal price and hands the result to
 * SwitchClickLambda. Close and confirm clicks go to listener classes that receive this dialog.
 */
package subscribe.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.listeners.KeyCallbackClickListener
import app.listeners.MultiActionClickListener
import app.subscribe.ui2.DialogProtocolBinding
import app.subscribe.ui2.MemberNoticeBindingFactory
import app.subscribe.ui2.ProtocolLinkClickListener2
import app.subscribe.ui2.SpannableUtil
import app.subscribe.ui2.SwitchClickLambda
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity

class ProtocolDialog(
    context: Context,
    val product: ProductEntity,
    val onConfirm: (() -> Unit)?
) :
    Dialog(context, R.style.SubDialogStyle) {


    /**
     * Created on first access from this dialog; setContentView in onCreate is the first use.
     */
    val binding: DialogProtocolBinding by lazy(MemberNoticeBindingFactory(this))
    /**
     * Only read in onCreate, so a change made after the dialog has been created does not restyle
     * it.
     */
    var themeRes: Int = R.style.MemberNoticeDialog
    private var closeIcon: Drawable? = null
    private var background: Drawable? = null
    private var titleColor: Int = Color.BLACK
    /**
     * Public, and replaced in onCreate by the theme color, whose default matches this initial
     * value.
     */
    var subLinkColor: Int = 0xFF0660FC.toInt()
    private var subProtocolTextColor: Int = 0xFF7E7975.toInt()
    private var buttonBackground: Drawable? = null
    private var buttonTextColor: Int = Color.BLACK
    /**
     * Both protocol strings are filled from the theme in onCreate and become empty when the theme
     * does not define them.
     */
    var vipServiceProtocol: String = ""
    var vipRenewalProtocol: String = ""

    fun getStringFromRes(@StringRes id: Int): String {
        return context.getString(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加载自定义布局
        setContentView(binding.root)

        // 从自定义主题中获取属性
        val typedArray =
            context.theme.obtainStyledAttributes(themeRes, R.styleable.ProtocolDialogTheme)
        // Each attribute falls back to a built-in drawable or color when the theme omits it.
        closeIcon = typedArray.getDrawable(R.styleable.ProtocolDialogTheme_closeIcon)
            ?: AppCompatResources.getDrawable(context, R.drawable.ic_dialog_close)
        background = typedArray.getDrawable(R.styleable.ProtocolDialogTheme_background)
            ?: AppCompatResources.getDrawable(context, R.drawable.bg_white_radius_16)
        titleColor =
            typedArray.getColor(R.styleable.ProtocolDialogTheme_titleColor, Color.BLACK)
        subLinkColor = typedArray.getColor(
            R.styleable.ProtocolDialogTheme_subLinkSpanColor,
            Color.parseColor("#FF0660FC")
        )
        subProtocolTextColor = typedArray.getColor(
            R.styleable.ProtocolDialogTheme_subProtocolTextColor,
            Color.parseColor("#FF7E7975")
        )
        buttonBackground =
            typedArray.getDrawable(R.styleable.ProtocolDialogTheme_buttonBackground)
                ?: ColorDrawable(Color.WHITE)
        buttonTextColor = typedArray.getColor(
            R.styleable.ProtocolDialogTheme_buttonTextColor,
            Color.BLACK
        )
        vipServiceProtocol =
            typedArray.getString(R.styleable.ProtocolDialogTheme_vipServiceProtocol) ?: ""
        vipRenewalProtocol =
            typedArray.getString(R.styleable.ProtocolDialogTheme_vipRenewalProtocol) ?: ""
        // Recycled only after every attribute has been read; the TypedArray must not be read
        // afterwards.
        typedArray.recycle()

        // 设置不可取消
        setCancelable(false)
        // Separate from setCancelable; this also stops a tap outside the window from dismissing
        // the dialog.
        setCanceledOnTouchOutside(false)


        // 动画设置为从底部弹出
        window?.apply {
            setWindowAnimations(R.style.show_bottom_in_out)
            // The window attributes are taken out, changed and assigned back, so the full-width
            // size is applied to the window.
            val attr = attributes
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = attr
        }

        // 应用自定义样式
        binding.background.background = background
        binding.closeIcon.setImageDrawable(closeIcon)
        binding.titleText.setTextColor(titleColor)
        binding.subtitleText.setTextColor(subProtocolTextColor)
        binding.confirmButton.background = buttonBackground
        binding.confirmButton.setTextColor(buttonTextColor)

        // 关闭按钮点击事件
        binding.closeIcon.setOnClickListener(KeyCallbackClickListener(this, 1))

        // 确认按钮点击事件
        binding.confirmButton.setOnClickListener(
            MultiActionClickListener(1, this)
        )
        // 非订阅商品或订阅价格为 0 时直接展示会员服务协议，否则获取自动续费价格
        if (!product.isSubProduct() || product.sku.subscribePrice == 0L) {
            // Wraps the service protocol title in book-title marks, so the same text can be found
            // again inside the formatted sentence.
            val protocolLinkString =
                "《${context.getString(R.string.string_protocol_vip_service)}》"
            val bottomString = context.getString(
                R.string.str_member_notice_bottom_forever, protocolLinkString
            )
            val originalSpanner =
                SpannableUtil.createSpannable(bottomString, "getString(...)", bottomString)
            // The span covers exactly the link characters. For example, a link starting at 12 with
            // length 8 spans 12 to 20, and the end is exclusive.
            val linkStartIndex = bottomString.indexOf(protocolLinkString)
            originalSpanner.setSpan(
                ProtocolLinkClickListener2(this, subLinkColor),
                linkStartIndex,
                linkStartIndex + protocolLinkString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A transparent highlight hides the default tap highlight over the link.
            binding.subtitleText.highlightColor = ContextCompat.getColor(context, R.color.transparent)
            binding.subtitleText.text = originalSpanner
            // Without LinkMovementMethod the clickable span would not respond to taps.
            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        } else PaySdkManager.getAutoSubPrice(product.sku, SwitchClickLambda(this, 0))

    }


    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
