/*
 * Lancet proxy hooks on WifiManager that never call the real methods. Calls to getScanResults get
 * a new empty list and calls to getConnectionInfo get null.
 */
package app.wifi.hook

import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

// Replaces the WifiManager lookups so no Wi-Fi data is handed out.
@Suppress("UNUSED_PARAMETER")
internal object WifiScanHook {
    @TargetClass(value = "android.net.wifi.WifiManager", scope = Scope.SELF)
    @Proxy("getScanResults")
    @JvmStatic
    fun com_torravia_cammark_utils_AopHookUtils_getScanResults(wifiManager: WifiManager): List<ScanResult> = ArrayList()

    /**
     * Every hooked caller of getConnectionInfo receives null and must handle it.
     */
    @TargetClass(value = "android.net.wifi.WifiManager", scope = Scope.SELF)
    @Proxy("getConnectionInfo")
    @JvmStatic
    fun com_torravia_cammark_utils_AopHookUtils_getConnectionInfo(wifiManager: WifiManager): WifiInfo? = null
}
