/*
 * Singleton that holds a shared Tencent location manager and a default request, and attaches a
 * LocateObserver to each lifecycle owner at most once. Its initializer runs on first access, so it
 * runs before any locate call. It works out a device id from preferences and hands that id to the
 * manager.
 */
package app.location

import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.torravia.cammark.App
import com.torravia.cammark.location.LocateObserver
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import data.prefs.AppPreferences
import util.logD

object LocationRequester {

    /**
     * Created on first use from the application context and shared by all callers.
     */
    val locationManager by lazy {
        TencentLocationManager.getInstance(App.ApplicationHolder.getApplication())
    }

    /**
     * Built once on first use, with GPS allowed.
     */
    val defaultRequest by lazy {
        TencentLocationRequest.create().setRequestLevel(4).setAllowGPS(true)
    }

    /**
     * Nothing in this object removes owners, so every later locate call for an owner already in
     * the list is ignored.
     */
    val observedOwners = mutableListOf<LifecycleOwner>()

    var locationListener: CallbackLocationListener? = null

    init {
        val manager = locationManager
        val application = App.ApplicationHolder.getApplication()
        val context = App.ApplicationHolder.getApplication()
        val preferences = AppPreferences.getInstance(context)
        val deviceId = if (preferences != null) {
            // Fill in the stored android id when it is missing
            if (preferences.name == null || preferences.name!!.isEmpty()) {
                val contentResolver = context.contentResolver
                val androidId = try {
                    // When the flag is not set, the id becomes an empty string and the system
                    // setting is not read. Any exception here also gives an empty string.
                    if (AppPreferences.getInstance(App.application).isFlagSet) {
                        var id = AppPreferences.getInstance(App.application).name
                        logD("AopHook", "androidId from sp is :$id")
                        if (TextUtils.isEmpty(id)) {
                            id = Settings.Secure.getString(contentResolver, "android_id")
                            AppPreferences.getInstance(App.application).setName(id)
                        }
                        id
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    logD("AopHook", "mwAndroidId error :")
                    ""
                }
                // The resolved value is written back even when empty, and the name read right
                // after is what the manager receives.
                preferences.setName(androidId)
            }
            preferences.name
        } else {
            // With no preferences instance, the manager is given a null device id.
            null
        }
        manager.setDeviceID(application, deviceId)
    }

    fun locate(
        lifecycleOwner: LifecycleOwner,
        onStart: (() -> Unit)?,
        onLocate: (TencentLocation) -> Unit,
        onError: (String) -> Unit
    ) {
        // On a duplicate owner, the onStart, onLocate and onError passed to this call are dropped,
        // not registered.
        if (observedOwners.contains(lifecycleOwner)) return
        observedOwners.add(lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(
            LocateObserver(
                lifecycleOwner,
                onStart,
                onLocate,
                onError
            )
        )
    }


}
