/*
 * Confirmation dialog whose title, agreement text and two buttons are styled from the PnDialog
 * attributes of PhoneLoginHelper.mConfirmDialogStyleRes, falling back to the layout's own values.
 * onCreate inflates the binding, applies each attribute and wires the buttons. It then builds the
 * agreement sentence with two clickable name spans before recycling the attributes. show() does
 * nothing for a finishing or destroyed Activity and ignores a bad window token.
 */
package phonelogin.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.DialogClickAction
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import kotlin.jvm.internal.Ref

class ConfirmDialog(context: Context, val onConfirm: () -> Unit) : Dialog(context, R.style.PnCustomDialog) {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val mBinding: VerifyDialogBinding by lazy { VerifyDialogBinding.inflate(LayoutInflater.from(context)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)

        setContentView(mBinding.root)

        // Null when the style cannot be read; every read below uses ?. so the dialog then keeps
        // its layout values.
        val a: TypedArray? = try {
            context.obtainStyledAttributes(PhoneLoginHelper.mConfirmDialogStyleRes, R.styleable.PnDialog)
        } catch (e: Exception) {
            null
        }
        // Blank strings are skipped so that an empty style entry does not wipe the layout's text.
        a?.getString(R.styleable.PnDialog_pn_title_name)?.let {
            if (it.isNotBlank()) {
                mBinding.titleText.text = it
            }
        }
        a?.getColorStateList(R.styleable.PnDialog_pn_title_color)?.let {
            mBinding.titleText.setTextColor(it)
        }
        a?.getColorStateList(R.styleable.PnDialog_pn_deal_text_custom_color)?.let {
            mBinding.dealText.setTextColor(it)
        }
        // getDimension already returns pixels, with a default of 14dp converted to pixels, so the
        // size is set in pixel units to avoid scaling it twice.
        a?.getDimension(R.styleable.PnDialog_pn_deal_text_size, CommonUtils.dpToPx(14.0f).toFloat())?.let {
            mBinding.dealText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
        a?.getString(R.styleable.PnDialog_pn_button_cancel_text)?.let {
            if (it.isNotBlank()) {
                mBinding.cancel.text = it
            }
        }
        a?.getDimension(R.styleable.PnDialog_pn_button_cancel_text_size, CommonUtils.dpToPx(16.0f).toFloat())?.let {
            mBinding.cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
        a?.getColorStateList(R.styleable.PnDialog_pn_button_cancel_text_color)?.let {
            mBinding.cancel.setTextColor(it)
        }
        a?.getDrawable(R.styleable.PnDialog_pn_button_cancel_bg)?.let {
            mBinding.cancel.background = it
        }
        a?.getString(R.styleable.PnDialog_pn_button_confirm_text)?.let {
            if (it.isNotBlank()) {
                mBinding.agree.text = it
            }
        }
        a?.getDimension(R.styleable.PnDialog_pn_button_confirm_text_size, CommonUtils.dpToPx(16.0f).toFloat())?.let {
            mBinding.agree.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
        a?.getColorStateList(R.styleable.PnDialog_pn_button_confirm_text_color)?.let {
            mBinding.agree.setTextColor(it)
        }
        a?.getDrawable(R.styleable.PnDialog_pn_button_confirm_bg)?.let {
            mBinding.agree.background = it
        }
        // Cancel goes through DialogClickAction with code 2, while agree goes through
        // DismissClickAction; both receive this dialog.
        CommonUtils.setOnClickAction(mBinding.cancel, DialogClickAction(this, 2))
        CommonUtils.setOnClickAction(mBinding.agree, DismissClickAction(this))
        // A failure while building the agreement spans is swallowed, which leaves dealText as laid
        // out.
        try {
            applyStyles(a)
        } catch (e: Exception) {

        }
        // Recycled only after applyStyles, because applyStyles still reads from the array.
        a?.recycle()
    }

    fun applyStyles(a: TypedArray?) {
        // Takes the style value, else the string resource; a blank style value falls back to the
        // resource again below, and the chosen name travels to the listener in a Ref.
        val privacyName = a?.getString(R.styleable.PnDialog_pn_privacy_policy_text) ?: context.getString(R.string.str_pl_privacy_policy).run { this }
        val ref: Ref.ObjectRef<String> = Ref.ObjectRef()
        ref.element = if (privacyName.isNotBlank()) privacyName else context.getString(R.string.str_pl_privacy_policy)
        val privacyUrl = a?.getString(R.styleable.PnDialog_pn_privacy_policy_url)
        val protocolUrl = a?.getString(R.styleable.PnDialog_pn_user_agreement_url)
        val protocolName = a?.getString(R.styleable.PnDialog_pn_user_agreement_text) ?: context.getString(R.string.str_pl_str_protocol).run { this }
        val ref2: Ref.ObjectRef<String> = Ref.ObjectRef()
        ref2.element = if (protocolName.isNotBlank()) protocolName else context.getString(R.string.str_pl_str_protocol)

        // Without a style, the link colour is color_2782FF.
        val dealColor = a?.getColor(R.styleable.PnDialog_pn_deal_text_url_area_color, ContextCompat.getColor(context, R.color.color_2782FF))
            ?: ContextCompat.getColor(context, R.color.color_2782FF)
        // Wrapping each name in 《》 lets indexOf find it inside the formatted sentence. For
        // example, a 14-character name gives a 16-character span starting at the opening bracket.
        val privacyN = "《${ref.element}》"
        val protocolN = "《${ref2.element}》"
        val content = context.getString(R.string.str_pl_code_verify_user_info, privacyN, protocolN)
        val spannable = SpannableString(content)
        // If the sentence lacks a wrapped name, indexOf returns -1 and setSpan throws, which
        // onCreate catches.
        val indexOfIntroduction = content.indexOf(privacyN)
        val indexOfService = content.indexOf(protocolN)
        val privacyClickListener = SecondaryProtocolClickListener(dealColor, this, ref)
        val protocolClickListener = ProtocolClickListener(dealColor, this, ref2)
        spannable.setSpan(privacyClickListener, indexOfIntroduction, indexOfIntroduction + privacyN.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(protocolClickListener, indexOfService, indexOfService + protocolN.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.dealText.text = spannable
        // LinkMovementMethod routes touches to the clickable spans, and the transparent highlight
        // hides the press colour.
        mBinding.dealText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.dealText.highlightColor = Color.TRANSPARENT
    }

    override fun show() {
        val context = context
        // Showing over a finishing or destroyed Activity is skipped, and a BadTokenException from
        // a stale window is ignored.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {

        }
    }
}
