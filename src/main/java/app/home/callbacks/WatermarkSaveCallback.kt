/*
 * Closes watermark editing on the home screen. It detaches the layout listener, then either
 * restores the saved watermark or keeps the new record, and finally turns watermark touch back on.
 */
package app.home.callbacks

import lifecycle.Analytics
import app.watermark.model.WatermarkRecord
import app.watermark2.WatermarkInfo
import com.torravia.cammark.home.HomeActivity
import kotlin.jvm.internal.Ref

class WatermarkSaveCallback(private val activity: HomeActivity, private val suitRef: Ref.ObjectRef<WatermarkInfo>) : (Boolean, WatermarkRecord) -> Unit {
    override fun invoke(confirmed: Boolean, watermarkData: WatermarkRecord) {
        activity.run {
            // The listener is cleared first, so later edits stop reaching the watermark.
            watermarkLayoutListener = null
            binding.watermarkSuit.run {
                if (!confirmed) {
                    // On cancel, the info saved in suitRef is put back; element must not be null,
                    // or !! throws.
                    updateWatermarkInfo(suitRef.element!!)
                } else {
                    activity.watermarkData = watermarkData
                    Analytics.logEvent(2, "click", "btn", "ck_watermark_edit_save")
                    updateLocationCache(suitRef.element!!)
                }
                // Runs for both outcomes; touch on the watermark, off while the editor was open,
                // is turned back on.
                commitPendingMove()
                foregroundLayout.setOnTouchHandleEnable(true)
            }
        }
    }
}
