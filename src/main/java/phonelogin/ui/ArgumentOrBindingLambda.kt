/*
 * Chooses its work by type and casts owner to the page that type expects, so a mismatched pair
 * throws ClassCastException when invoked; the result comes back as Any and the caller must cast
 * it.
 */
package phonelogin.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

// type 0 reads the phone argument of the verify input page, any other type inflates the note login binding
class ArgumentOrBindingLambda(private val type: Int, private val owner: Any) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val arguments = (owner as PlVerifyInputFrag).arguments
                // Missing arguments and a missing key both give an empty string, never null.
                arguments?.getString("extra_phone", "") ?: ""
            }
            else -> {
                val view = (owner as PlNoteLoginActivity).layoutInflater
                    .inflate(R.layout.activity_pl_note_code, null, false)
                val navHostId = R.id.pl_nav_host_fragment
                // The nav host is the only child looked up; if the layout lacks it, the exception
                // message names the resource, not just the numeric id.
                val navHost = ViewBindings.findChildViewById<FragmentContainerView>(view, navHostId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(navHostId)
                    )
                val root = view as ConstraintLayout
                // The same root ConstraintLayout fills both the first and the last constructor
                // argument.
                ActivityPlNoteCodeBinding(root, navHost, root)
            }
        }
    }
}
