package app.subscribe.ui2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * The default-network callback of a NetworkMonitor: keeps its connected flag up to date, connected
 * while the default network can reach the internet.
 */
class DeviceInfo(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Only the internet capability is read, not NET_CAPABILITY_VALIDATED, so a network that
        // claims internet before validation counts as connected.
        monitor.connected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun onLost(network: Network) {
        // The flag stays false until a capabilities change on the next default network sets it
        // again.
        monitor.connected = false
    }
}
