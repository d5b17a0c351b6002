/*
 * When invoked, calls LocationRequester.locate for the activity with a null second argument,
 * passing a LocationReceivedHandler and a WatermarkNameHandler built on the same activity.
 */
package app.watermark

import app.location.LocationRequester
import com.torravia.cammark.watermark.WatermarkSaveActivity

class SaveDialogLauncher(private val activity: WatermarkSaveActivity):Function0<Unit> {
    override fun invoke() {
        WatermarkSaveActivity.run {
            LocationRequester.locate(
                activity,
                null,
                LocationReceivedHandler(activity),
                WatermarkNameHandler(activity)
            )
        }
    }

}
