/*
 * Replaces the watermark with a new type and record: commits any pending move first, recreates the
 * view, and posts a kind 0 DeferredViewTask so the stored height is re-applied after this call
 * returns.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import kotlin.jvm.internal.Ref
import app.watermark.model.LastUsedWatermarkData
import app.watermark.model.WatermarkRecord

class WatermarkUpdateCallback(
    private val activity: HomeActivity,
    private val heightRef: Ref.IntRef,
) : (Int, WatermarkRecord?) -> Unit {

    override fun invoke(type: Int, watermarkRecord: WatermarkRecord?) {
        activity.binding.watermarkSuit.apply {
            commitPendingMove()
            createWatermarkView(type, watermarkRecord?.toWatermarkInfo())
            post(DeferredViewTask(0, heightRef, activity))
        }

        // A given record is stored as is; without one, the suit's current info is wrapped with the
        // current time.
        if (watermarkRecord != null) {
            activity.watermarkData = watermarkRecord
        } else {
            activity.watermarkData = LastUsedWatermarkData(
                activity.binding.watermarkSuit.watermarkInfo,
                System.currentTimeMillis()
            )
        }
    }
}
