/*
 * Routes a view click by a fixed action code. Code 0 moves a TabScrollerView to the clicked tab.
 * Code 1 logs a share click and requests permissions for WatermarkSaveActivity. Any other code
 * cancels an AutoRenewFragment subscription. target must be the type its action expects, or the
 * cast throws ClassCastException.
 */
package camera.ui

import android.view.View
import com.torravia.cammark.home.ui.TabScrollerView
import com.torravia.cammark.watermark.WatermarkSaveActivity
import com.tools.pay.AutoRenewFragment
import lifecycle.Analytics
import permission.PermissionHelper
import permission.PermissionRequest

    class ClickRouter(
            val action: Int, val target: Any
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (action) {
                //TabLayout Click
                0 -> {
                    val host = target as TabScrollerView
                    val clickedIndex = host.indexOfChild(v)
                    val selectedIndex = host.selectedIndex

                    // Moves by the index gap: with tab 3 selected, clicking tab 1 gives
                    // selectPrevious(2) and clicking tab 5 gives selectNext(2). Clicking the
                    // selected tab does nothing.
                    if (clickedIndex != selectedIndex) {
                        if (clickedIndex < selectedIndex) {
                            host.selectPrevious(selectedIndex - clickedIndex)
                        } else {
                            host.selectNext(clickedIndex - selectedIndex)
                        }
                    }
                }
                //share@[WatermarkSaveActivity] From btn click
                1 -> {
                    val host = target as WatermarkSaveActivity
                    // The click is logged before the permission request starts.
                    Analytics.logEvent(2, "click", "btn", "ck_share_on_save")
                    PermissionHelper.requestPermissions(host, PermissionRequest(PermissionHelper.permissions, com.torravia.cammark.watermark.ResumeLaunchAction(host)), com.torravia.cammark.watermark.RationaleDialogBuilder(host), false, 108)
                }
                else -> {
                    (target as AutoRenewFragment).cancelSubscription(v)
                }
            }
        }
    }
