/*
 * Callback that shows the binding's indicatorView when the received number is positive and hides
 * it otherwise. It does nothing while the fragment's binding is null.
 */
package app.settings

import android.view.View
import app.ui.binding.SettingFragmentBinding

class VisibilityUpdater : (Any?) -> Unit {
    lateinit var fragment: SettingFragmentView

    constructor(fragment: SettingFragmentView) {
        this.fragment = fragment
    }

    override fun invoke(it: Any?) {
        // Input that is not a Number throws ClassCastException. toInt truncates, so 0.7 becomes 0
        // and the view is hidden.
        val number = it as Number
        val intValue = number.toInt()

        val bindingObj = fragment.binding
        val binding: SettingFragmentBinding? = bindingObj

        val layout: View? = if (binding != null) binding.indicatorView else null

        // Shown only while the count is positive
        if (layout != null) {
            if (intValue > 0) {
                layout.setVisibility(View.VISIBLE)
            } else {
                layout.setVisibility(View.GONE)
            }
        }
    }
}
