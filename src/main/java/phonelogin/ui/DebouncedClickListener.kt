/*
 * Click listener that runs action only when CommonUtils.isDoubleClick, checked on the
 * constructor's view with delay 500, returns false.
 */
package phonelogin.ui

import android.view.View
import app.subscribe.ui2.CommonUtils

class DebouncedClickListener(
    private val action: (View) -> Unit,
    private val view: View,
) : View.OnClickListener {
    private val delay = 500L
    override fun onClick(p0: View) {
        if (!with(CommonUtils) { view.isDoubleClick(delay) }) {
            action(p0)
        }
    }
}
