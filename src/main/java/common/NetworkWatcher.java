package common;

import android.net.ConnectivityManager;
import android.net.Network;

import callback.ResultCallback;

/**
 * <p>
 * 网络观察者
 */
public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {

    /* 网络帮助类 */
    public final NetworkHelper owner;
    /* 接口 */
    public final NetworkHelper.Callback2 listener;

    public NetworkWatcher(NetworkHelper helper, /*
     * Callback2
     */ResultCallback<Network> callback) {
        owner = helper;
        listener = callback;
    }

    /**
     * If the callback throws, the cache is cleared and the same callback is called again with
     * null.
     */
    @Override
    public final void onAvailable(Network network) {
        try {
            owner.network = network;
            ((ResultCallback<Network>) listener).onResult(network);
            // lost is cleared only after the callback returns normally.
            owner.lost = false;
        } catch (Exception e) {
            owner.network = null;
            ((ResultCallback<Network>) listener).onResult(null);
        }
    }

    @Override
    public final void onLost(Network network) {
        // Marks the cached network stale, so the next requestNetwork asks for a new one.
        owner.lost = true;
    }

}
