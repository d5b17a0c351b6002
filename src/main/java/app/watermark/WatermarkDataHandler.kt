/*
 * Handles the result of a watermark edit. The controller reference is cleared first. A cancel
 * restores the suit view's watermark info from the shared ref, and a confirm stores the returned
 * record and refreshes the location cache from it. Both paths then commit the pending move and
 * mark the foreground layout ready.
 */
package app.watermark

import com.torravia.cammark.watermark.WatermarkSaveActivity
import app.watermark.model.WatermarkRecord
import app.watermark2.WatermarkInfo
import kotlin.jvm.internal.Ref

class WatermarkDataHandler(
    private val activity: WatermarkSaveActivity,
    private val dataRef: Ref.ObjectRef<WatermarkInfo>
) : Function2<Boolean, WatermarkRecord, Unit> {

    override fun invoke(confirmed: Boolean, watermarkData: WatermarkRecord) {
        val saveActivity = this.activity
        saveActivity.watermarkController = null
        val ref = this.dataRef

        if (!confirmed) {
            // The ref must hold a value by now; a null element throws here or on the confirm
            // branch.
            saveActivity.binding.watermarkSuitView.updateWatermarkInfo(ref.element!!)
        } else {
            saveActivity.watermarkData = watermarkData
            saveActivity.binding.watermarkSuitView.updateLocationCache(ref.element!!)
        }

        saveActivity.binding.watermarkSuitView.commitPendingMove()

        saveActivity.binding.watermarkSuitView.foregroundLayout.ready = true
    }

}
