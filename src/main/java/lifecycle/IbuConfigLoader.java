/*
 * Fetches the in-app purchase (IBU) status from /ibu while IBU is enabled in Analytics.config and
 * nothing is stored yet. A reply with result 1 is saved with its iss value under key_ibu_config.
 * It then triggers the subscription listener's paid-user and anti-fraud hooks when a subscribe
 * config exists, and records an xh_is_ibu event. Any other result is rejected.
 */
package lifecycle;

import android.util.Log;

import androidx.annotation.NonNull;

import com.base.subscribe.InitListener;
import com.base.subscribe.SubInitManager;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ReportLogger;

/**
 * IBU 订阅配置加载器 - 仅负责 IBU（内购）的配置拉取
 * 依赖：/ibu 接口
 * 注意：AppLog 启动逻辑由 AppLogLoader 负责
 */
public final class IbuConfigLoader extends BaseConfigLoader {

    public static final IbuConfigLoader s_instance = new IbuConfigLoader();

    @Override
    @NonNull
    public final String getName() {
        return "IbuConfigLoader";
    }

    @Override
    @NonNull
    public final String getRequestPath() {
        return Analytics.baseURL() + "/ibu";
    }

    @Override
    public final boolean shouldPoll() {
        // 仅在配置开启 IBU 时拉取
        if (!(Analytics.config != null && Analytics.config.ibuEnabled)) {
            return false;
        }
        // Any stored IBU config, whatever its values, stops further fetching; only its absence
        // returns true.
        if (ConfigStore.getIbuConfig() == null) {
            ReportLogger.log("IbuConfigLoader 数据为空，需尝试拉取");
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleResponse(@NonNull JSONObject json) {
        // IBU 配置解析（result + iss）
        int result = json.optInt("result", 0);
        // Both fields default to 0 when absent, so a reply without result is rejected.
        int isSub  = json.optInt("iss", 0);

        if (result == 1) {
            Log.d("XHReportSdk", "ibu结果拉取成功");

            JSONObject configJson = null;
            try {
                configJson = new JSONObject();
                configJson.put("result", result);
                configJson.put("iss", isSub);
            } catch (JSONException e) {
                e.printStackTrace();
                configJson = null;
            }
            if (configJson != null) {
                // Saved only when result is 1, so a rejected reply leaves shouldPoll asking for
                // another fetch.
                ConfigStore.prefs().edit().putString("key_ibu_config", configJson.toString()).apply();
            }

            // 订阅用户标识 + 反作弊
            if (Analytics.config != null && Analytics.config.subscribeConfig != null) {
                SubInitManager manager = SubInitManager.INSTANCE;
                InitListener listener;
                // The listener is looked up again before each hook and null-checked each time, so
                // a missing listener skips that hook without error.
                listener = manager.getInitListener();
                if (listener != null) {
                    listener.onPaidUserIdentified();
                }
                listener = manager.getInitListener();
                if (listener != null) {
                    listener.initAntiFraud();
                }
            }

            Analytics.trackEvent("xh_is_ibu", null, false);
            return true;
        }
        // Returned for any result other than 1, including the default of 0.
        return false;
    }
}
