/*
 * Builds the web client activity's PhoneLoginWebBinding from its layout, inflated through the
 * activity's inflater. Each required child is looked up by ID, and a missing one aborts with a
 * NullPointerException that names the resource. The found views are then wrapped together with the
 * root, which is cast to ConstraintLayout. Any layout change that removes or retypes one of these
 * IDs makes every call throw.
 */
package phonelogin.ui

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class WebClientBindingFactory(private val activity: PhoneLoginWebClientActivity) : () -> PhoneLoginWebBinding {
    override fun invoke(): PhoneLoginWebBinding {
        // With a null parent and attachToRoot false, inflate returns the new root itself, and no
        // parent applies the root tag's layout_ attributes.
        val root = activity.layoutInflater.inflate(R.layout.activity_pl_web_client, null, false)
        // Lookups run in the order back, place_holder, progress, toolbar, tv_web_title,
        // web_content, and the first missing ID throws, so the ones after it are never checked.
        val back =
            ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.back) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.back))
            )
        val placeHolder =
            ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.place_holder) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.place_holder
                    )
                )
            )
        val progress =
            ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.progress))
            )
        val toolbar =
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.toolbar) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbar))
            )
        val titleView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_web_title) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.tv_web_title)
                )
            )
        val webContent =
            ViewBindings.findChildViewById<FrameLayout>(root, R.id.web_content) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.web_content))
            )
        // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
        // has already succeeded.
        return PhoneLoginWebBinding(
            root as ConstraintLayout,
            back,
            progress,
            toolbar,
            titleView,
            webContent
        )
    }
}
