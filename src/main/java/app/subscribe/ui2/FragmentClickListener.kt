package app.subscribe.ui2

import android.view.View
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.renewal.RenewalManagerActivity

/**
 * Clicks on the subscribe feature page; kind 0 (the member's manage entry) opens the renewal manager.
 */
class FragmentClickListener(private val kind: Int, private val fragment: SubFeatureFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 0 acts; a click of any other kind does nothing.
        if (kind == 0) {
            // A detached fragment has no context, so the launch is skipped.
            fragment.context?.let { RenewalManagerActivity.launch(it) }
        }
    }
}
