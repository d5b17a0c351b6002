package app.wifi.hook

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

// Replaces the WifiManager lookup so no connection info is handed out.
@Suppress("UNUSED_PARAMETER")
internal object WifiConnectionHook {
    /**
     * Proxies the same getConnectionInfo call as WifiScanHook; callers always receive null from
     * either hook, so they must tolerate it.
     */
    @TargetClass(value = "android.net.wifi.WifiManager", scope = Scope.SELF)
    @Proxy("getConnectionInfo")
    @JvmStatic
    fun com_torravia_cammark_utils_AopHookUtils_getConnectionInfo(wifiManager: WifiManager): WifiInfo? = null
}
