/*
 * Request callback that ignores both success and error, for requests whose outcome needs no
 * handling.
 */
package lifecycle;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/** 空上报请求回调 */
public final class EmptyRequestCallback implements HttpRequest.RequestCallback {
    @Override
    public void onSuccess(@NonNull JSONObject json) {}

    @Override
    public void onError(int errorCode) {}
}
