/*
 * Builds the no-SMS activity's binding: it inflates the layout without a parent, requires the
 * pl_nav_host_fragment container, and wraps both in a NoSmsBinding. A missing container throws
 * NullPointerException naming the ID, and a root that is not a ConstraintLayout fails the cast.
 */
package phonelogin.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.PlNoteLoginActivity

class NoSmsBindingFactory(private val activity: PlNoteLoginActivity) : () -> NoSmsBinding {
    override fun invoke(): NoSmsBinding {
        val root = activity.layoutInflater.inflate(R.layout.pl_activity_no_sms, null, false)
        val plNavHostFragment =
            ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.pl_nav_host_fragment) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.pl_nav_host_fragment)))
        return NoSmsBinding(root as ConstraintLayout, plNavHostFragment, root)
    }
}
