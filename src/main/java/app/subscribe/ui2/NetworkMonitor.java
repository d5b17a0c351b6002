/*
 * Takes a connectivity snapshot once, at construction, and pairs it with a DeviceInfo built from
 * this monitor; lazyInstance supplies a shared value, made once under a lock by ItemFactory.
 */
package app.subscribe.ui2;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

import com.base.subscribe.SubInitManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * 监听网络变化
 */
public final class NetworkMonitor {
    public boolean connected;
    public final DeviceInfo callback;
    public final ConnectivityManager connectivityManager;

    public NetworkMonitor() {
        // 获取系统连接服务
        connectivityManager = ContextCompat.getSystemService(SubInitManager.INSTANCE
                .getAppContext(), ConnectivityManager.class);
        // 当前活动网络具备联网能力时视为已连接
        NetworkCapabilities capabilities;
        // Short-circuits: no manager or no capabilities, for instance with no active network,
        // gives false; otherwise true only if the network offers internet capability.
        connected = connectivityManager != null
                && (capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())) != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        callback = new DeviceInfo(this);
    }

    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ItemFactory.INSTANCE);
}
