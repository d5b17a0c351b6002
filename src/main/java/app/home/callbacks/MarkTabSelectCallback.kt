/*
 * Opens MarkListActivity through the activity's pickResultLauncher when a watermark tab is chosen.
 * Tabs are matched by enum ordinal, so ordinals 0, 1 and 2 all launch the same screen and any
 * later ordinal does nothing. Reordering the WatermarkTab entries shifts which branch runs.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.watermark.MarkListActivity
import app.watermark.edit.WatermarkPickerSheet

class MarkTabSelectCallback(
    private val activity: HomeActivity,
) : (WatermarkPickerSheet.WatermarkTab) -> Unit {

    override fun invoke(tabType: WatermarkPickerSheet.WatermarkTab) {
        when (tabType.ordinal) {
            0,
            1,
                ->
                with(activity) {
                    MarkListActivity.Launcher.launch(activity, pickResultLauncher)
                }

            2 -> {
                with(activity) {
                    MarkListActivity.Launcher.launch(activity, pickResultLauncher)
                }
            }
        }
    }
}
