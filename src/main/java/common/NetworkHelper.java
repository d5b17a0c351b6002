package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import callback.ResultCallback;

public final class NetworkHelper {

    public static volatile NetworkHelper instance;

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is ever used.
     */
    public static NetworkHelper getInstance(final Context context) {
        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    instance = new NetworkHelper(context);
                }
            }
        }
        return instance;
    }

    /* Android 提供的管理连接接口 */
    public final ConnectivityManager connectivityManager;
    /* 缓存网络对象 */
    public Network network;
    /* 网络丢失 */
    public boolean lost;
    /* 网络状态监听回调 */
    public NetworkWatcher callback;

    public NetworkHelper(Context context) {
        ConnectivityManager manager = null;
        try {
            // If the lookup fails, the manager stays null and requestNetwork reports null at once.
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connectivityManager = manager;
    }

    // 以下方法是请求可用网络
    public final void requestNetwork(/*
     * Callback2
     */ResultCallback<Network> callback) {
        if (connectivityManager != null) {
            // 使用缓存网络
            if (network != null && !lost) {
                // The cached network is reused only while no loss was reported and it still
                // reports itself available.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isAvailable()) {
                    callback.onResult(network);
                    return;
                }
            }

            // Only one watcher is kept. The earlier one is removed first, and if unregistering
            // throws, the reference is dropped anyway.
            if (this.callback != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(this.callback);
                } catch (Exception e) {
                    this.callback = null;
                }
            }

            NetworkRequest networkRequest =
                    new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .build();

            // The result arrives later through NetworkWatcher.onAvailable, not from this method.
            this.callback = new NetworkWatcher(this, callback);
            try {
                connectivityManager.requestNetwork(networkRequest, this.callback);
                return;
            } catch (Exception e) {
                // ignored
            }
        }
        // Reached when there is no manager or requestNetwork threw. The callback gets null.
        callback.onResult(null);
    }

    public interface Callback2 {
    }

}
