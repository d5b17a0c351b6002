/*
 * Supplies device identifiers to a DeviceIdProvider consumer by passing the initializer's
 * application context to DeviceUtils on each call.
 */
package app.common2

import device.DeviceUtils
import com.torravia.cammark.AppSdkInitializer
import lifecycle.DeviceIdProvider

class DeviceInfoProvider(private val app: AppSdkInitializer) : DeviceIdProvider {
    override fun getOpenId(): String {
        return DeviceUtils.getOpenId(app.application.applicationContext)
    }

    override fun getAndroidId(): String {
        return DeviceUtils.getAndroidId(app.application.applicationContext)
    }
}
