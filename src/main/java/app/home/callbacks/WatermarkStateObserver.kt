/*
 * Rebuilds the watermark view on each record change. A non-null record is shown only when the
 * uidKey preference is true (absent counts as true); otherwise an empty type 0 view is created.
 * The activity's watermarkData is then refreshed with the current time.
 */
package app.home.callbacks

import androidx.lifecycle.Observer
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.home.HomeViewModel
import data.prefs.AppPreferences
import app.watermark.model.LastUsedWatermarkData
import app.watermark.model.WatermarkRecord

class WatermarkStateObserver(
    private val activity: HomeActivity,
) : Observer<WatermarkRecord?> {

    override fun onChanged(record: WatermarkRecord?) {
        if (record != null && AppPreferences.getInstance(activity).run { getBoolean2(uidKey, true) }) {
            val watermarkInfo = record.toWatermarkInfo()
            activity.binding.watermarkSuit.createWatermarkView(
                watermarkInfo.type, watermarkInfo
            )

            // 类型为 11 时同步服务器时间
            if (watermarkInfo.type == 11) {
                HomeViewModel.getInstance().syncServerTime()
            }
        } else {
            activity.binding.watermarkSuit.createWatermarkView(0, null)
        }

        // The info is read back from the suit rather than the record, so the null branch also
        // stores whatever info the suit now holds.
        val watermarkInfo = activity.binding.watermarkSuit.watermarkInfo
        activity.watermarkData = LastUsedWatermarkData(
            watermarkInfo, System.currentTimeMillis()
        )
    }
}
