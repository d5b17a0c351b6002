// Stand-in for the carrier one-click login SDK (com.mobile.auth), which no registry here serves.
// A token result as the SDK hands it over in JSON; only its code is read.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;

    public String getCode() {
        return code;
    }

    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            ret.code = new JSONObject(json).optString("code", null);
        } catch (JSONException e) {
            ret.code = null;
        }
        return ret;
    }
}
