/*
 * Dispatches a click according to the kind code fixed at construction. Kind 0 casts metadata to
 * WatermarkListAdapter2 and item to WatermarkRecord, then hands the record to that adapter's item
 * callback. Any other kind casts metadata to AppUpgradeActivity and item to an APK path, starts a
 * view intent for that file and then records an analytics event. The casts are unchecked, so a
 * pair that does not match its kind throws ClassCastException on the click.
 */
package app.watermark

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import app.watermark.model.WatermarkRecord
import com.norronia.report.sdk.AppUpgradeActivity
import java.io.File
import lifecycle.Analytics

class ActionClickListener(
    val kind: Int,
    val metadata: Any,
    val item: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = metadata as WatermarkListAdapter2
                val record = item as WatermarkRecord
                // When the adapter has no listener set, the click does nothing.
                adapter.onItemClickListener?.invoke(record)
            }
            else -> {
                // Opens the downloaded APK with the system package installer
                val activity = metadata as AppUpgradeActivity
                val apkPath = item as String
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uriForFile = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".XuanhuFileProvider",
                    File(apkPath),
                )
                // The read grant lets the receiving app open the content URI, which it could not
                // reach without this flag.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
                activity.startActivity(intent)
                Analytics.track("xh_ubc", null, false)
            }
        }
    }
}
