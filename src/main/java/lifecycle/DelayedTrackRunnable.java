/*
 * Uploads one batch of at most five stored behavior events as a JSON array, running on
 * TrackHandler's background thread. It returns early when an upload is already in flight or the
 * table is empty. Otherwise each record becomes a map of its event id, its attributes and the
 * device, app and identity parameters. The record ids go to BehaviorCallback, which deletes them
 * on success, and isRequesting stays set until that callback clears it.
 */
package lifecycle;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import logging.ReportLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

import device.DeviceUtils;

public final class DelayedTrackRunnable implements Runnable {
    public DelayedTrackRunnable() {
    }

    @Override
    public void run() {
        // Prevents overlapping uploads; BehaviorCallback's flush picks up the remaining rows once
        // the current request ends.
        if (TrackHandler.isRequesting) {
            ReportLogger.info("Pre behavior report is requesting, will pending");
            return;
        }
        // The second argument is the row limit, so a batch holds up to five records.
        ArrayList<BehaviorRecord> records = EventStore.getInstance(Analytics.context).queryEvents("behavior_event", "5");
        if (records.isEmpty()) {
            ReportLogger.info("The behavior report data is empty");
            return;
        }
        ArrayList<Long> recordIds = new ArrayList<>();
        ArrayList<HashMap> arrayBody = new ArrayList<>();
        for (BehaviorRecord behaviorRecord : records) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("eventId", behaviorRecord.eventId);
            // Events without attributes are sent with no attributes key at all, not with an empty
            // map.
            if (behaviorRecord.attributes != null) {
                params.put("attributes", behaviorRecord.attributes);
            }
            Context context = Analytics.context;
            HashMap<String, String> commonParams = new HashMap<>();
            // The common parameters are rebuilt for each record, so every entry carries its own
            // copy and its own ts value.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            commonParams.put("w", String.valueOf(displayMetrics.widthPixels));
            commonParams.put("h", String.valueOf(displayMetrics.heightPixels));
            commonParams.put("model", android.os.Build.MODEL);
            commonParams.put("manu", android.os.Build.MANUFACTURER);
            commonParams.put("brand", Build.BRAND);
            commonParams.put("sysv", String.valueOf(Build.VERSION.SDK_INT));
            commonParams.put("locale", Locale.getDefault().getCountry());
            // 2. 标识与网络
            commonParams.put("opcode", Analytics.getIdProvider().getOpenId());
            commonParams.put("net", String.valueOf(DefaultAppIdProvider.getNetworkType(context)));
            commonParams.put("sdkna", "4.0.8");
            // 3. App 信息
            commonParams.put("appv", DeviceUtils.getVersionCode(context));
            commonParams.put("appvn", DeviceUtils.getVersionName(context));
            commonParams.put("app", context.getPackageName());
            // 4. 设备IDs
            commonParams.put("anid", Analytics.getIdProvider().getAndroidId());
            commonParams.put("oaid", Analytics.oaid);
            String androidIdHash = null;
            // The hashed Android id is computed once and cached in UrlBuilder; androidIdHash is
            // set only on that first pass.
            if (TextUtils.isEmpty(UrlBuilder.hashedAndroidId)) {
                androidIdHash = DeviceUtils.hash(Analytics.getIdProvider().getAndroidId());
                UrlBuilder.hashedAndroidId = androidIdHash;
            }
            commonParams.put("a_code", UrlBuilder.hashedAndroidId);
            String oaidHash = "";
            // With no OAID, o_code is sent as an empty string. Otherwise the hash is computed once
            // and cached in UrlBuilder, the same way as the Android id hash.
            if (!TextUtils.isEmpty(Analytics.oaid)) {
                if (TextUtils.isEmpty(UrlBuilder.hashedSecondaryId)) {
                    oaidHash = DeviceUtils.hash(Analytics.oaid);
                    UrlBuilder.hashedSecondaryId = oaidHash;
                }
                oaidHash = UrlBuilder.hashedSecondaryId;
            }
            commonParams.put("o_code", oaidHash);
            // 5. token/tk
            commonParams.put("token", Analytics.config != null ? Analytics.config.appKey : "");
            commonParams.put("tk", Analytics.config != null ? Analytics.config.appKey : "");
            // 6. platform
            commonParams.put("plat", "a");
            // 7. 当前渠道
            commonParams.put("channel", DefaultAppIdProvider.getBuildChannel(context));
            // 8. ts
            commonParams.put("ts", String.valueOf(System.currentTimeMillis()));
            String uid = null;
            if (!TextUtils.isEmpty(uid)) {
                commonParams.put("userId", uid);
            }
            String jchannel = Analytics.getJChannel();
            if (!TextUtils.isEmpty(jchannel)) {
                commonParams.put("jchannel", jchannel);
            }
            // The common keys are added last, so a common key with the same name as eventId or
            // attributes would replace the record's value.
            params.putAll(commonParams);
            arrayBody.add(params);
            recordIds.add(behaviorRecord.id);
        }
        HttpRequest request = new HttpRequest(Analytics.collectUrl(), new JSONArray(arrayBody), new BehaviorCallback(recordIds));
        // The flag is set before the async call, so a flush that arrives in the meantime hits the
        // early return above.
        TrackHandler.isRequesting = true;
        request.executeAsync();
    }
}
