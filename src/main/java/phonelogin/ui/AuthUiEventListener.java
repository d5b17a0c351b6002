/*
 * Receives click and checkbox events from the gateway auth page and routes each event code to
 * logging, the shared PhoneLoginHelper state, the login callback or the config. The JSON payload
 * is parsed once before the switch, and each branch reads only the keys it needs. Branches that
 * leave the page call config.authHelper.quitLoginPage(), while the protocol branches hand url and
 * name to config.openProtocolPage.
 */
package phonelogin.ui;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthUiEventListener implements AuthUIControlClickListener {
    /**
     * Supplies the auth helper used to close the page and the protocol page opener.
     */
    public final OneKeyLoginConfig config;

    public AuthUiEventListener(OneKeyLoginConfig config) {
        this.config = config;
    }

    @Override
    public final void onClick(String code, Context context, String jsonObj) {
        // Null when jsonObj is null or empty; an empty object when it is not valid JSON, so
        // optBoolean and optString then return false and empty strings.
        JSONObject res;
        try {
            if (!TextUtils.isEmpty(jsonObj)) {
                res = new JSONObject(jsonObj);
            } else {
                res = null;
            }
        } catch (JSONException localJSONException) {
            res = new JSONObject();
        }
        // A switch on a String calls code.hashCode(), so code must not be null.
        switch (code) {
            case "700000":
                LoginLogger.logError("DialogBottomConfig", "点击了授权页默认返回按钮");
                // Closes the login page; this listener sends no cancel callback here.
                this.config.authHelper.quitLoginPage();
                break;
            case "700001":
                LoginLogger.logError("DialogBottomConfig", "点击了授权页默认切换其他登录方式");
                break;
            case "700002":
                // The callback check comes first; a null res skips the start notification.
                if (PhoneLoginHelper.INSTANCE.getPlCallback() != null && res != null && res.optBoolean("isChecked")) {
                    PhoneLoginHelper.INSTANCE.getPlCallback().onOneKeyLoginStart();
                }
                break;
            case "700003": {
                // The stored state and the log line below both cope with null res.
                PhoneLoginHelper.INSTANCE.setOneKeyPrivacyState(res != null && res.optBoolean("isChecked"));
                Lazy lazyLogger = LoginLogger.debugEnabled;
                String logContent = "checkbox状态变为" + (res != null && res.optBoolean("isChecked"));
                LoginLogger.logError("DialogBottomConfig", logContent);
                break;
            }
            case "700004": {
                String name = res.optString("name");
                String url = res.optString("url");
                Lazy lazyLogger2 = LoginLogger.debugEnabled;
                String logContent2 = "点击协议，name: " + name + ", url: " + url;
                LoginLogger.logError("DialogBottomConfig", logContent2);
                // openProtocolPage takes url first and name second, the reverse of the order they
                // are read in.
                this.config.openProtocolPage(url, name);
                break;
            }
            // Handled the same way as 700004; only the log message differs.
            case "700009": {
                String name = res.optString("name");
                String url = res.optString("url");
                Lazy lazyLogger2 = LoginLogger.debugEnabled;
                String logContent2 = "二次弹窗点击协议，name: " + name + ", url: " + url;
                LoginLogger.logError("DialogBottomConfig", logContent2);
                this.config.openProtocolPage(url, name);
                break;
            }
            // 700010 and 700011 end in the same quit call as 700000; only their log text differs.
            case "700010":
                LoginLogger.logError("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                this.config.authHelper.quitLoginPage();
                break;
            case "700011":
                LoginLogger.logError("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                this.config.authHelper.quitLoginPage();
                break;
            default: {
                Lazy lazyLogger3 = LoginLogger.debugEnabled;
                // Unknown codes are only logged.
                String logContent3 = "code " + code + "jsonObj = " + String.valueOf(res);
                LoginLogger.logError("DialogBottomConfig", logContent3);
                break;
            }
        }
    }
}
