package lifecycle;

import android.content.Context;
import android.net.Uri;

import device.DeviceUtils;

/**
 * Adds the common query of the report server's requests (package, app version, channel, token,
 * platform) to a URL, and keeps the hashed device ids the reports carry.
 */
public final class UrlBuilder {
    public static String hashedAndroidId;
    public static String hashedSecondaryId;

    public static String buildUrl(Context context, String url) {
        SdkConfig config = Analytics.config;
        // A URL that already holds a query gets & instead of ?; every value is URL-encoded.
        return url + (url.contains("?") ? "&" : "?")
                + "app=" + Uri.encode(context.getPackageName())
                + "&appv=" + Uri.encode(DeviceUtils.getVersionCode(context))
                + "&channel=" + Uri.encode(DefaultAppIdProvider.getBuildChannel(context))
                + "&tk=" + Uri.encode(config == null ? "" : config.appKey)
                + "&plat=a";
    }
}
