/*
 * Passes Tencent location callbacks to three lambdas. A fix with a non-empty POI list goes to
 * onSuccess. An error code, or a fix without POIs, goes to onFailure with the reason. onFinish
 * runs after either outcome, and status updates are only logged.
 */
package app.location

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import util.LogTag
import util.logD

class CallbackLocationListener(
    val onSuccess: (TencentLocation) -> Unit,
    val onFailure: (String) -> Unit,
    val onFinish: (() -> Unit)?
) : TencentLocationListener {

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String) {
        logD(LogTag.of(this), "onLocationChanged: location = $location, error = $error, reason = $reason")
        if (error == TencentLocation.ERROR_OK) {
            if (location?.poiList.isNullOrEmpty()) {
                onFailure.invoke(reason)
            } else {
                // The non-empty POI check above means location is non-null here.
                onSuccess.invoke(location!!)
            }
        } else {
            onFailure.invoke(reason)
        }
        onFinish?.invoke()
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        logD(LogTag.of(this), "onStatusUpdate: name = $name, status = $status, desc = $desc")
    }
}
