// Stand-in for the carrier one-click login SDK (com.mobile.auth), which no registry here serves.
// Receives the SDK's token results as JSON (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
