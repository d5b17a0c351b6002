// Stand-in for the carrier one-click login SDK (com.mobile.auth), which no registry here serves.
// Sign-in services are not rebuilt: in this build the one-click login is never available. A token
// request always fails (no carrier page opens and no token is handed out), so login goes to the
// app's SMS page (PhoneLoginHelper).
package com.mobile.auth.gatewayauth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    /** Code of the failure every token request gets here. */
    public static final String CODE_UNAVAILABLE = "-1";

    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    /** Asks for a login token: with no carrier here, the listener is told it failed. */
    public void getLoginToken(Context context, int timeoutMillis) {
        fail(listener);
    }

    /** Pre-fetches the carrier login page: with no carrier here, [preListener] is told it failed. */
    public void accelerateLoginPage(int timeoutMillis, TokenResultListener preListener) {
        fail(preListener);
    }

    private static void fail(TokenResultListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", CODE_UNAVAILABLE);
            json.put("msg", "carrier one-click login is not available");
        } catch (JSONException ignored) {
        }
        if (listener != null) {
            listener.onTokenFailed(json.toString());
        }
    }

    /** No carrier page is ever shown here, so there is nothing to close. */
    public void quitLoginPage() {
    }
}
