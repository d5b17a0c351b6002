/*
 * Ties location updates to a lifecycle through the shared state in LocationRequester. On resume it
 * swaps in a listener wrapping this observer's callbacks and requests updates. On pause it stops
 * them, and on destroy it removes its owner from observedOwners.
 */
package com.torravia.cammark.location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.map.geolocation.TencentLocation
import app.location.CallbackLocationListener
import app.location.LocationRequester

class LocateObserver(
    val owner: LifecycleOwner,
    val onStart: (() -> Unit)?,
    val onLocation: (TencentLocation) -> Unit,
    val onError: (String) -> Unit
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Uses the owner given at construction, not the callback's argument.
        LocationRequester.observedOwners.remove(this.owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // 移除当前的位置更新
        LocationRequester.locationListener?.run {
            // The listener field is not cleared here, so onResume removes it again before
            // replacing it.
            LocationRequester.locationManager.removeUpdates(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // 移除旧的 LocationListener 并创建新的
        LocationRequester.locationListener?.run {
            LocationRequester.locationManager.removeUpdates(this)
        }
        // One listener field is shared, so the observer resumed most recently receives the
        // results.
        LocationRequester.locationListener = CallbackLocationListener(onLocation, onError, onStart)

        // 请求位置更新
        LocationRequester.locationManager.requestLocationUpdates(
            LocationRequester.defaultRequest,
            LocationRequester.locationListener
        )
    }


}
