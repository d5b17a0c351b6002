/*
 * Shows a dialog with links to the user protocol and privacy policy, plus agree and cancel
 * buttons. onCreate binds three text views by id and throws if any is missing. It reads the app
 * name and both URLs from the subscribe theme and makes the bracketed titles in the info text
 * clickable. Cancel uses SimpleClickListener type 0, which only dismisses. Agree uses
 * DialogClickListener type 0, which runs onConfirm and then dismisses, so onConfirm must be set
 * before the user taps agree.
 */
package app.listeners

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.subscribe.ui2.LoginDialogBinding
import app.subscribe.ui2.PrivacyPolicyClickListener
import app.subscribe.ui2.ProtocolClickListener
import app.subscribe.ui2.SpannableUtil
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.module.login.ALiLoginActivity

class LoginAlertDialog(
    context: ALiLoginActivity
) : Dialog(context, R.style.CustomDialog) {

    /**
     * Assigned only in onCreate, once all three views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: LoginDialogBinding
    /**
     * appName, privacyUrl and protocolUrl are filled from the theme in onCreate; each stays empty
     * when the theme does not define it.
     */
    var appName = ""
    var privacyUrl = ""
    var protocolUrl = ""
    /**
     * Invoked by the agree button's listener before dismissal; if it is left null, agree only
     * closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        val layoutRes = R.layout.dialog_login_alter
        val inflate = layoutInflater.inflate(layoutRes, null, false)
        // id of the view looked up last; named in the exception when it is missing
        var missingId = R.id.tv_agree_login
        val tvAgreeLogin = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
        // The lookups are nested so that, when control reaches the throw below, missingId holds
        // the first id that was not found.
        if (tvAgreeLogin != null) {
            missingId = R.id.tv_cancel
            val tvCancel = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
            if (tvCancel != null) {
                missingId = R.id.tv_login_dialog_info
                val tvLoginDialogInfo = ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId)
                if (tvLoginDialogInfo != null) {
                    val loginBinding = LoginDialogBinding(inflate as FrameLayout, tvAgreeLogin, tvCancel, tvLoginDialogInfo)
                    viewBinding = loginBinding
                    val root = viewBinding.root
                    setContentView(root)

                    val obtainStyledAttributes = context.theme
                        .obtainStyledAttributes(SubInitManager.subConfig.themeRes, R.styleable.SubscribeTheme)
                    val value = obtainStyledAttributes.getString(R.styleable.SubscribeTheme_appName) ?: ""
                    appName = value
                    val value2 = obtainStyledAttributes.getString(R.styleable.SubscribeTheme_userPrivacyUrl) ?: ""
                    privacyUrl = value2
                    val value3 = obtainStyledAttributes.getString(R.styleable.SubscribeTheme_userProtocolUrl) ?: ""
                    protocolUrl = value3
                    obtainStyledAttributes.recycle()

                    setCanceledOnTouchOutside(false)
                    val userPrivacy = "${'\u300a'}${context.getString(R.string.str_privacy_policy)}${'\u300b'}"
                    val userProtocol = "${'\u300a'}${context.getString(R.string.str_user_protocol)}${'\u300b'}"
                    val getString = context.getString(R.string.str_login_dialog_info, appName, userProtocol, userPrivacy)
                    val spannable = SpannableUtil.createSpannable(getString, "getString(...)", getString)
                    // Both bracketed titles must appear in the formatted text, or indexOf gives -1
                    // and setSpan throws. Example: a 4-character title found at index 20 gets a
                    // span from 20 to 24.
                    val privacyStart = getString.indexOf(userPrivacy)
                    val protocolStart = getString.indexOf(userProtocol)
                    val privacyClick = PrivacyPolicyClickListener(this)
                    val protocolClick = ProtocolClickListener(this, 1)
                    spannable.setSpan(privacyClick, privacyStart, userPrivacy.length + privacyStart, 33)
                    spannable.setSpan(protocolClick, protocolStart, userProtocol.length + protocolStart, 33)
                    // The transparent highlight stops a tapped link from showing a coloured
                    // background. LinkMovementMethod is what lets the spans receive taps.
                    viewBinding.tvLoginDialogInfo.setHighlightColor(ContextCompat.getColor(context, R.color.transparent))
                    viewBinding.tvLoginDialogInfo.text = spannable
                    viewBinding.tvLoginDialogInfo.movementMethod = LinkMovementMethod.getInstance()
                    val cancelView = viewBinding.tvCancel
                    val cancelListener = SimpleClickListener(0, this)
                    cancelView.setOnClickListener(cancelListener)
                    val agreeView = viewBinding.tvAgreeLogin
                    val agreeListener = DialogClickListener(0, this)
                    agreeView.setOnClickListener(agreeListener)
                    return
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun show() {
        val context = context
        // show does nothing for a finishing or destroyed activity, and a BadTokenException is
        // swallowed, so in these cases the dialog simply does not appear.
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        try {
            super.show()
        } catch (ignored: WindowManager.BadTokenException) {
        }
    }


}
