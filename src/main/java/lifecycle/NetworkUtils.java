/*
 * Two VPN checks: one scans network interface names, and the other asks ConnectivityManager
 * whether the active network uses a VPN transport.
 */
package lifecycle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public final class NetworkUtils {
    public static boolean isVpnInterfaceUp() {
        try {
            Enumeration<NetworkInterface> enInterfaces = NetworkInterface.getNetworkInterfaces();
            if (enInterfaces == null) {
                return false;
            } else {
                // Holds the name of the latest interface found up, so an interface that is down is
                // tested against that earlier name; the empty start value matches nothing.
                String prevName = "";
                for (NetworkInterface intf : Collections.list(enInterfaces)) {
                    if (intf.isUp()) {
                        prevName = intf.getName();
                    }
                    // This is a substring match, so names such as tun0 or ppp0 count as VPN.
                    if (prevName.contains("tun")
                            || prevName.contains("ppp") || prevName.contains("pptp")) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            // An enumeration error falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the active network is inspected, so a VPN on any other network is not reported.
     */
    public static boolean hasVpnTransport(Context context) {
        // 1. 获取系统服务
        ConnectivityManager cm =
                context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return false;
        }

        // 2. 获取当前活动网络
        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) {
            return false; // 无可用网络
        }

        // 3. 获取网络能力信息
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) {
            return false; // 网络能力不可用
        }

        // 4. 检查是否包含 VPN 传输标志
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
