/*
 * Static helpers for report parameters: a cached build channel from manifest meta-data, a shallow
 * JSON-to-map copy and the mobile data network type.
 */
package lifecycle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import logging.ReportLogger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class DefaultAppIdProvider {

    /**
     * An empty value means the channel is not yet resolved; getBuildChannel fills it on the first
     * successful lookup.
     */
    public static String channel = "";
    public static Boolean isDebugMode;
    public static String cachedVersion;
    public static long startTime = -1;
    public static Boolean isRelease;

    public static String getBuildChannel(Context context) {
        // If the app has no meta-data bundle, the channel stays empty and the lookup repeats on
        // every call. A missing key yields "unknown", which is then cached.
        if (TextUtils.isEmpty(channel)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle metaData = appInfo.metaData;
                if (metaData != null) {
                    channel = metaData.getString("app.build.channel", "unknown");
                    ReportLogger.info("appBuildChannel = " + channel);
                }
            } catch (PackageManager.NameNotFoundException e) {
                channel = "unknown";
            }
        }
        return channel;
    }

    public static HashMap<String, Object> toHashMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        // The copy is shallow: nested objects and arrays stay as JSONObject or JSONArray values,
        // and JSON null stays as JSONObject.NULL.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            map.put(key, value);
        }
        return map;
    }


    public static int getNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return 0;
        }
        // getDataNetworkType needs READ_PHONE_STATE, so without that permission the method reports
        // 0, the same as when there is no telephony service.
        boolean hasPermission = context.checkPermission(android.Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            return telephonyManager.getDataNetworkType();
        }
        return 0;
    }

}
