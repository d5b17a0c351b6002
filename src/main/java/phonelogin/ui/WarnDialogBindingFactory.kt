/*
 * Builds a LoginWarnDialogBinding from the warn-dialog layout, inflated with the dialog's own
 * inflater and not attached to a parent. The agree, cancel and tvLoginDialogInfo text views must
 * all exist. The first one missing throws NullPointerException carrying its resource name, so the
 * views after it are not looked up.
 */
package phonelogin.ui

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R

class WarnDialogBindingFactory(private val dialog: LoginWarnDialog) : () -> LoginWarnDialogBinding {
    override fun invoke(): LoginWarnDialogBinding {
        val root =
            dialog.layoutInflater.inflate(R.layout.dialog_login_warn_layout, null, false)
        val agree = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.agree) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.agree))
        )
        val cancel =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.cancel) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.cancel))
            )
        val tvLoginDialogInfo =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvLoginDialogInfo)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.tvLoginDialogInfo
                        )
                    )
                )
        // The root must be a FrameLayout, or the cast throws ClassCastException. The views follow
        // it in the order agree, cancel, tvLoginDialogInfo.
        return LoginWarnDialogBinding(
            root as FrameLayout,
            agree,
            cancel,
            tvLoginDialogInfo
        )
    }
}
