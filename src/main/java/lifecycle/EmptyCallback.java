/*
 * Request callback that ignores both success and failure, for sends whose outcome needs no
 * handling.
 */
package lifecycle;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class EmptyCallback implements HttpRequest.RequestCallback {
    public EmptyCallback() {
    }

    @Override
    public void onSuccess(@NonNull JSONObject result) {
    }

    @Override
    public void onError(int code) {
    }
}
