/*
 * Shows a modal login warning whose message contains two tappable agreement names, styled from a
 * theme resource named in PhoneLoginHelper. onCreate inflates the lazily built binding and reads
 * optional colors, sizes and texts from that style. It then formats the message and attaches click
 * spans over the bracketed names. Cancel only dismisses, while agree dismisses and then runs
 * dismissCallback, so callers set that callback before showing. show() does nothing over a
 * finishing or destroyed Activity.
 */
package phonelogin.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.setOnClickAction
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import kotlin.jvm.internal.Ref

class LoginWarnDialog(context: Context) : Dialog(context, R.style.pl_customDialog) {
    /**
     * Built on first access, which onCreate triggers through loginWarnDialogBinding just before
     * setContentView.
     */
    private val binding: Lazy<LoginWarnDialogBinding> = lazy(WarnDialogBindingFactory(this))

    private val loginWarnDialogBinding: LoginWarnDialogBinding
        get() {
            return binding.value
        }

    /**
     * Runs only after the agree button dismisses the dialog; the cancel button never calls it.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(loginWarnDialogBinding.root)
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        // If the style resource cannot be read, typedArray is null, so every optional setting
        // below is skipped and the layout's own values and the default link color stay.
        val typedArray = try {
            context.obtainStyledAttributes(
                PhoneLoginHelper.mLoginWarnDialogRes, R.styleable.PnLoginWarnDialog
            )
        } catch (_: Exception) {
            null
        }
        typedArray?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_deal_text_custom_color)
            ?.let {
                loginWarnDialogBinding.dealText.setTextColor(it)
            }
        // When the style loaded but lacks this attribute, the size is still set, to 14dp converted
        // to pixels; the button sizes below fall back to 16dp the same way.
        typedArray?.getDimension(
            R.styleable.PnLoginWarnDialog_pn_deal_text_size,
            CommonUtils.dpToPx(14f).toFloat()
        )?.let {
            loginWarnDialogBinding.dealText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }

        // A missing or blank label keeps the button text from the layout.
        typedArray?.getString(R.styleable.PnLoginWarnDialog_pn_button_cancel_text)
            ?.takeIf { it.isNotBlank() }?.let { loginWarnDialogBinding.cancel.text = it }
        typedArray?.getDimension(
            R.styleable.PnLoginWarnDialog_pn_button_cancel_text_size,
            CommonUtils.dpToPx(16f).toFloat()
        )?.let {
            loginWarnDialogBinding.cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
        typedArray?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_button_cancel_text_color)
            ?.let {
                loginWarnDialogBinding.cancel.setTextColor(it)
            }

        typedArray?.getString(R.styleable.PnLoginWarnDialog_pn_button_confirm_text)
            ?.takeIf { it.isNotBlank() }?.let {
                loginWarnDialogBinding.agree.text = it
            }
        typedArray?.getDimension(
            R.styleable.PnLoginWarnDialog_pn_button_confirm_text_size,
            CommonUtils.dpToPx(16f).toFloat()
        )?.let {
            loginWarnDialogBinding.agree.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, it
            )
        }
        typedArray?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_button_confirm_text_color)
            ?.let {
                loginWarnDialogBinding.agree.setTextColor(it)
            }
        // Without a title attribute, an empty string is formatted into the message.
        val version_name = typedArray?.getString(R.styleable.PnLoginWarnDialog_pn_title_name)
            ?: ""
        // Held in refs because the click spans read them later
        val privacy = Ref.ObjectRef<String>()
        privacy.element = typedArray?.getString(R.styleable.PnLoginWarnDialog_pn_privacy_policy_text)
            ?: context.getString(R.string.str_pl_privacy_policy)
        // A present but blank attribute, e.g. "  ", also falls back to the default string.
        if (privacy.element.isBlank()) {
            privacy.element = context.getString(R.string.str_pl_privacy_policy)
        }
        val protocol = Ref.ObjectRef<String>()
        protocol.element =
            typedArray?.getString(R.styleable.PnLoginWarnDialog_pn_user_agreement_text)
                ?: context.getString(R.string.str_pl_str_protocol)
        if (protocol.element.isBlank()) {
            protocol.element = context.getString(R.string.str_pl_str_protocol)
        }

        // The brackets wrap each name so it can be found inside the formatted message, e.g. a name
        // X becomes 《X》, and the span then covers the brackets too.
        val privacyName = "《${privacy.element}》"
        val protocolName = "《${protocol.element}》"
        val warnText = context.getString(
            R.string.pl_str_login_dialog_info,
            version_name,
            protocolName,
            privacyName
        )
        val ssb0 = SpannableString(warnText)
        val protPos0 = warnText.indexOf(privacyName)
        val priPos0 = warnText.indexOf(protocolName)
        // The color_009EFF resource is used both when the attribute is absent and when no style
        // was read.
        val color = typedArray?.getColor(
            R.styleable.PnLoginWarnDialog_pn_deal_text_url_area_color,
            ContextCompat.getColor(context, R.color.color_009EFF)
        ) ?: ContextCompat.getColor(context, R.color.color_009EFF)
        val privacySpan = ProtocolLinkClickListener(color, this@LoginWarnDialog, privacy)
        val protocolSpan = PrimaryProtocolClickListener(color, this@LoginWarnDialog, protocol)
        ssb0.setSpan(
            privacySpan,
            protPos0,
            protPos0 + privacyName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb0.setSpan(
            protocolSpan,
            priPos0,
            priPos0 + protocolName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight removes the tap background over the spans, and
        // LinkMovementMethod routes touches on the text to the click spans.
        loginWarnDialogBinding.dealText.highlightColor = Color.TRANSPARENT
        loginWarnDialogBinding.dealText.text = ssb0
        loginWarnDialogBinding.dealText.movementMethod = LinkMovementMethod.getInstance()
        loginWarnDialogBinding.cancel.setOnClickAction {
            dismiss()
        }
        loginWarnDialogBinding.agree.setOnClickAction {
            dismiss()
            dismissCallback?.invoke()
        }
    }

    override fun show() {
        // A dialog tied to a finishing or destroyed Activity is not shown at all.
        if (context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                return
            }
        }
        try {
            // An invalid window token makes super.show throw BadTokenException, which is swallowed
            // so the dialog stays hidden.
            super.show()
        } catch (_: WindowManager.BadTokenException) {
        }
    }
}
