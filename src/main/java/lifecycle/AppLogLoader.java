/*
 * Decides from the server's /jinit reply whether to start the AppLog library, and starts it.
 * handleResponse parses a reply, saves its code and key under key_applog_config, and acts on the
 * code. shouldPoll later reads that saved copy instead of fetching: a saved code 1 calls
 * startAppLog each time it is checked, and code 2 keeps polling. startAppLog is also called from
 * InitConfigLoader; it needs canStartAppLog and a non-empty key before it builds the init
 * settings. retryLoad spaces out further fetches on a delay ladder and stops after 200 tries or
 * once the last xh_alive time is over 48 hours old.
 */
package lifecycle;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ReportLogger;

/**
 * AppLog 配置加载器：负责 AppLog 的配置拉取、轮询与初始化
 * 依赖：/jinit 接口
 * 轮询策略：code=2 时继续轮询
 */
public final class AppLogLoader extends BaseConfigLoader {

    /**
     * Set by the constructor: true when the AppLog class can be loaded. canStartAppLog refuses to
     * start while it is false.
     */
    public static boolean sAppLogAvailable;
    /**
     * Set by the constructor: true when BDConvert.INSTANCE can be read without error.
     */
    public static boolean sBDConvertAvailable;
    /**
     * Creating this instance during class initialization runs the constructor, so both
     * availability flags are set before any static method of this class reads them.
     */
    public static final AppLogLoader s_instance = new AppLogLoader();

    public AppLogLoader() {
        // Throwable is caught rather than only ClassNotFoundException, so a missing library just
        // clears the flag. On the BDConvert line that covers a NoClassDefFoundError.
        try { Class.forName("com.bytedance.applog.AppLog"); sAppLogAvailable = true; }
        catch (Throwable t) { Log.d("XHReportSdk", "AppLog not implementation."); sAppLogAvailable = false; }
        try { BDConvert convert = BDConvert.INSTANCE; sBDConvertAvailable = true; }
        catch (Throwable t) { Log.d("XHReportSdk", "BDConvert not implementation.\n" + Log.getStackTraceString(t)); sBDConvertAvailable = false; }
    }

    @Override
    @NonNull
    public final String getName() {
        return "AppLogLoader";
    }

    @Override
    @NonNull
    public final String getRequestPath() {
        return Analytics.baseURL() + "/jinit";
    }

    /** JINIT 配置响应 */
    public static final class AppLogConfig {
        /**
         * Stays -1 when the reply has no numeric code. -1 and any other unknown value fall to the
         * default branches, which stop polling.
         */
        public int    code     = -1;  // 0=无需初始化 1=初始化 2=继续轮询
        public String jappKey;        // JINIT jappKey

        public static AppLogConfig parse(JSONObject json) {
            AppLogConfig cfg = new AppLogConfig();
            cfg.code     = json.optInt("code", -1);
            // isNull is true both for an absent key and for a JSON null, so either case gives a
            // null key rather than the text "null" from optString.
            cfg.jappKey  = json.isNull("jappkey") ? null : json.optString("jappkey");
            return cfg;
        }
    }

    @Override
    public final boolean shouldPoll() {
        AppLogConfig cfg = null;
        // Reads the copy saved by handleResponse. If nothing is saved, the string is empty, or the
        // JSON does not parse, cfg stays null and a fetch is forced.
        String str = ConfigStore.prefs().getString("key_applog_config", null);
        if (!TextUtils.isEmpty(str)) {
            try { cfg = AppLogConfig.parse(new JSONObject(str)); }
            catch (JSONException ignored) {}
        }

        if (cfg == null) {
            ReportLogger.log("AppLogLoader 数据为空，需尝试拉取");
            return true;
        }

        switch (cfg.code) {
            case 0:
                ReportLogger.log("AppLogLoader code=0，无需初始化AppLog，无需轮询");
                return false;
            case 1:
                ReportLogger.log("AppLogLoader code=1，开始初始化AppLog");
                // The saved decision is applied again here, so AppLog is started each time this
                // check runs with a stored code 1.
                startAppLog(cfg.jappKey);
                return false;
            case 2:
                ReportLogger.log("AppLogLoader code=2，继续轮询");
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean handleResponse(@NonNull JSONObject json) {
        AppLogConfig cfg = AppLogConfig.parse(json);
        try {
            JSONObject applogJson = new JSONObject();
            // This object is stored in prefs so that shouldPoll can read the server's decision.
            applogJson.put("jappkey", cfg.jappKey);
            applogJson.put("code", cfg.code);
            // apply writes in the background. Any failure while building or saving is swallowed,
            // and then shouldPoll finds no saved config and fetches again.
            ConfigStore.prefs().edit().putString("key_applog_config", applogJson.toString()).apply();
        } catch (Exception ignored) {}

        // Returns false only for code 2, the same case shouldPoll treats as keep polling. Codes 0,
        // 1 and unknown codes return true.
        switch (cfg.code) {
            case 1:
                ReportLogger.log("AppLogLoader code=1，开始初始化AppLog");
                startAppLog(cfg.jappKey);
                return true;
            case 2:
                ReportLogger.log("AppLogLoader code=2，继续轮询");
                return false;
            default:
                ReportLogger.log("AppLogLoader code=" + cfg.code + " 不处理");
                return true;
        }
    }

    // ========== AppLog 启动逻辑 ==========

    /** 校验是否可启动 AppLog */
    public static boolean canStartAppLog(String tag) {
        // Both checks run without an early exit, so every failing reason is logged under the
        // caller's tag.
        boolean ready = true;
        if (!sAppLogAvailable) {
            ReportLogger.log(tag, "AppLog not implementation. ignore");
            ready = false;
        }
        boolean enabled = Analytics.config != null && Analytics.config.appLogEnabled;
        if (!enabled) {
            ReportLogger.log(tag, "AppLog not enable. ignore");
            ready = false;
        }
        return ready;
    }

    /**
     * 启动 AppLog：校验可用性与 appId 后按配置初始化
     */
    public final void startAppLog(String applogJappKey) {
        // Queued first, before any check, so the loader's stop runs on the main thread even when
        // AppLog is not started below.
        Analytics.mainHandler.post(this::stop);
        if (!canStartAppLog("AppLogLoader.startAppLog")) return;
        if (TextUtils.isEmpty(applogJappKey)) {
            ReportLogger.log("AppLogLoader appId为空，初始化失败");
            return;
        }
        String channel = Analytics.getChannel();
        // Prefers the runtime channel and falls back to the build's channel when it is empty. The
        // result is passed as the second InitConfig argument.
        String applogIdToSet = !TextUtils.isEmpty(channel) ? channel : DefaultAppIdProvider.getBuildChannel(Analytics.context);
        InitConfig applogInitConfig = new InitConfig(applogJappKey, applogIdToSet);
        applogInitConfig.setUriConfig(0);
        applogInitConfig.setImeiEnable(false);
        applogInitConfig.setMacEnable(false);
        applogInitConfig.setIccIdEnabled(true);
        applogInitConfig.setSerialNumberEnable(true);
        applogInitConfig.setGaidEnabled(false);
        applogInitConfig.setOperatorInfoEnabled(true);
        applogInitConfig.setAutoTrackEnabled(false);
        applogInitConfig.enableDeferredALink();
        applogInitConfig.setLogEnable(Analytics.isDebug());
        applogInitConfig.setEnablePlay(true);
        // Set before AppLog.init so the setting is in place when the library starts.
        AppLog.setEncryptAndCompress(true);
        AppLog.init(Analytics.context, applogInitConfig);
        // Recorded only after init returns, so applog_init follows a completed start.
        Analytics.trackEvent("applog_init", null, false);
        Log.d("XHReportSdk", "AppLogLoader AppLog初始化完成");
    }

    @Override
    public final void retryLoad(boolean immediately) {
        // The 48-hour cutoff applies only when both timestamps are above zero; with either
        // missing, retries go on up to the count limit. Math.abs keeps the cutoff working if the
        // clock moved backward. 2*24*60*60*1000 is 172,800,000 ms, which fits in an int.
        long firstRunTime      = ConfigStore.prefs().getLong("key_event_time_" + getName(), 0);
        long lastKeepAliveTime = ConfigStore.prefs().getLong("key_event_time_xh_alive", 0);
        if (firstRunTime > 0 && lastKeepAliveTime > 0 &&
                Math.abs(System.currentTimeMillis() - lastKeepAliveTime) > 2 * 24 * 60 * 60 * 1000) {
            ReportLogger.log("AppLogLoader retry load：距离xh_alive超过48小时，后续不会再重试");
            return;
        }
        // The count is read from ConfigStore and not incremented here. 200 or more stops retrying.
        int maxRetry = ConfigStore.getRetryCount(getName());
        if (maxRetry >= 200) {
            ReportLogger.log("AppLogLoader retry load：重试次数已经用尽，后续不会再重试");
            return;
        }
        long delayMs = 0;
        // The delay ladder works as follows: 0-2 tries wait 1 s, 3-4 wait 3 s, 5-9 wait 10 s,
        // 10-19 wait 15 s, 20-29 wait 60 s, and 30 or more wait 120 s (60*2000 ms). For example, 4
        // tries gives 3000 ms and logs 3 seconds.
        if (!immediately) {
            if      (maxRetry < 3)  { delayMs = 1000; }
            else if (maxRetry < 5)  { delayMs = 3000; }
            else if (maxRetry < 10) { delayMs = 10000; }
            else if (maxRetry < 20) { delayMs = 15000; }
            else if (maxRetry < 30) { delayMs = 60000; }
            else                    { delayMs = 60 * 2000; }
        }
        ReportLogger.log("AppLogLoader retry load：已重试 " + maxRetry + " 次，" + (delayMs / 1000) + " 秒后重试");
        // An immediate retry sends on the calling thread with no delay, so the log above reports 0
        // seconds. Otherwise a RetryRunnable2 is posted on the loader's handler.
        if (immediately) {
            sendRetry(maxRetry);
        } else {
            handler.postDelayed(new RetryRunnable2(this, maxRetry), delayMs);
        }
    }
}
