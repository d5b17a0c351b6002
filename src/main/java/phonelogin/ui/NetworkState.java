/*
 * Takes a snapshot of internet availability when constructed and keeps it in networkAvailable. The
 * value is true only when the system ConnectivityManager exists and the active network's
 * capabilities report internet access. A missing service or null capabilities give false.
 */
package phonelogin.ui;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class NetworkState {
    /**
     * Created on first access in SYNCHRONIZED mode, so concurrent first calls share one instance.
     */
    public static final Lazy lazyValue = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultHolderFactory.INSTANCE);
    public boolean networkAvailable;

    public NetworkState() {
        PhoneLoginHelper plHelper = PhoneLoginHelper.INSTANCE;
        ConnectivityManager cmService = ContextCompat.getSystemService(
                PhoneLoginHelper.application, ConnectivityManager.class);
        boolean networkAvailable;
        if (cmService != null) {
            Network activeNetwork = cmService.getActiveNetwork();
            NetworkCapabilities netCapabilities = cmService.getNetworkCapabilities(activeNetwork);
            // 12 = NET_CAPABILITY_INTERNET
            if (netCapabilities != null && netCapabilities.hasCapability(12)) {
                networkAvailable = true;
            } else {
                networkAvailable = false;
            }
        } else {
            networkAvailable = false;
        }
        this.networkAvailable = networkAvailable;
        // The listener is constructed last, after networkAvailable already holds the snapshot.
        new NetworkCallbackListener(this);
    }
}
