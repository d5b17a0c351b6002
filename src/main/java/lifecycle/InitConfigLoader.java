/*
 * Fetches the initial strategy from /einit, stores it under key_init_config, and uses its jkey to
 * decide what happens to AppLog. shouldPoll fetches while no config is stored; once one exists, it
 * reapplies handleInitConfig from the stored copy on each check instead. handleInitConfig does
 * nothing while AppLog is disabled in Analytics.config. Otherwise an empty jkey starts
 * AppLogLoader polling and a jkey of "0" stops there. Any other jkey starts AppLog with the app
 * key, but only once ConfigStore reports that event as having occurred.
 */
package lifecycle;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ReportLogger;

/**
 * 初始化策略加载器 - 仅负责 /einit 接口的配置拉取和轮询
 * 依赖：/einit 接口
 */
public final class InitConfigLoader extends BaseConfigLoader {

    public static final InitConfigLoader s_instance = new InitConfigLoader();

    /**
     * 根据 jkey 决定轮询 AppLog 配置、初始化 AppLog 或等待事件
     */
    public static void handleInitConfig(InitConfig2 config) {
        if (!(Analytics.config != null && Analytics.config.appLogEnabled)) {
            ReportLogger.log("InitConfigLoader AppLog已禁止，忽略jkey");
            return;
        }
        if (TextUtils.isEmpty(config.jkey)) {
            ReportLogger.log("InitConfigLoader jkey为空，开始轮询AppLog配置");
            // Polling starts with a delay argument of 0, handing the decision to the /jinit flow
            // in AppLogLoader.
            AppLogLoader.s_instance.startPolling(0L);
        } else if ("0".equals(config.jkey)) {
            ReportLogger.log("InitConfigLoader jkey=0，无需初始化AppLog，无需轮询");
        } else {
            // Here jkey is used as an event name; if that event has not occurred yet, nothing
            // starts now.
            if (ConfigStore.hasEventOccurred(config.jkey)) {
                ReportLogger.log("InitConfigLoader jkey=" + config.jkey + "，且事件已经发生，开始初始化AppLog");
                // Started with appKey, the reply's jappkey, not with jkey.
                AppLogLoader.s_instance.startAppLog(config.appKey);
            } else {
                ReportLogger.log("InitConfigLoader jkey=" + config.jkey + "，等待事件发生");
            }
        }
    }

    @Override
    @NonNull
    public final String getName() {
        return "InitConfigLoader";
    }

    @Override
    @NonNull
    public final String getRequestPath() {
        return Analytics.baseURL() + "/einit";
    }

    @Override
    public final boolean shouldPoll() {
        InitConfig2 cfg = ConfigStore.getInitConfig();
        if (cfg == null) {
            ReportLogger.log("InitConfigLoader 数据为空，需尝试拉取");
            return true;
        }
        handleInitConfig(cfg);
        return false;
    }

    @Override
    public final boolean handleResponse(@NonNull JSONObject json) {
        // 解析并存储初始化配置
        InitConfig2 cfg = InitConfig2.fromJson(json);

        // Fields are written back under the reply's short key names. A JSON error drops the whole
        // save, which leaves shouldPoll to fetch again.
        JSONObject cfgJson = null;
        try {
            cfgJson = new JSONObject();
            cfgJson.put("ma",            cfg.mediaSource);
            cfgJson.put("channel",       cfg.channel);
            cfgJson.put("cpid",          cfg.cpid);
            cfgJson.put("aid",           cfg.appId);
            cfgJson.put("cid",           cfg.campaignId);
            cfgJson.put("promotion_name",cfg.promotionName);
            cfgJson.put("project_name",  cfg.projectName);
            cfgJson.put("ad_cpname",     cfg.adCpName);
            cfgJson.put("ad_aname",      cfg.adName);
            cfgJson.put("content",       cfg.content);
            cfgJson.put("jkey",          cfg.jkey);
            cfgJson.put("jappkey",       cfg.appKey);
        } catch (JSONException e) {
            e.printStackTrace();
            cfgJson = null;
        }
        if (cfgJson != null) {
            ConfigStore.prefs().edit().putString("key_init_config", cfgJson.toString()).apply();
        }

        Log.d("XHReportSdk", "初始化策略拉取成功");

        boolean initialized = Analytics.initialized;

        // The fresh config is applied at once, and every parsed reply returns true.
        handleInitConfig(cfg);
        return true;
    }
}
