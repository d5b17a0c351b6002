/*
 * Registers itself for default-network callbacks when built and writes into the shared
 * NetworkState whether that network offers internet. The value becomes false once the network is
 * lost.
 */
package phonelogin.ui

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import com.callaren.phonelogin.PhoneLoginHelper

/** Keeps [state]'s networkAvailable up to date with the default network from the moment it is built. */
class NetworkCallbackListener(private val state: NetworkState) : ConnectivityManager.NetworkCallback() {
    init {
        // With no ConnectivityManager, nothing is registered and state is never updated.
        ContextCompat.getSystemService(PhoneLoginHelper.application, ConnectivityManager::class.java)
            ?.registerDefaultNetworkCallback(this)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // A network that has capabilities but no INTERNET capability still sets false.
        state.networkAvailable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun onLost(network: Network) {
        state.networkAvailable = false
    }
}
