/*
 * Builds a VerifyDialogBinding by inflating the verify-login layout with the dialog's inflater,
 * detached from any parent, and then looking up the agree, cancel, tvInfo and tvTitle text views
 * by ID. A missing view throws NullPointerException naming its resource, and a root that is not a
 * FrameLayout fails the cast.
 */
package phonelogin.ui

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R

class VerifyDialogBindingFactory(private val dialog: ConfirmDialog) : () -> VerifyDialogBinding {
    override fun invoke(): VerifyDialogBinding {
        val root = dialog.layoutInflater.inflate(R.layout.pl_dialog_verify_login_layout, null, false)
        // Lookups stop at the first missing ID, so the views after it are never checked.
        val agree = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.agree) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.agree)))
        val cancel = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.cancel) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.cancel)))
        val tvInfo = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvInfo) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvInfo)))
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvTitle)))
        return VerifyDialogBinding(root as FrameLayout, agree, cancel, tvInfo, tvTitle)
    }
}
