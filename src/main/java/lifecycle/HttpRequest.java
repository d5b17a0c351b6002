/*
 * Sends one JSON request with HttpURLConnection and reports the result through a callback on the
 * main thread. A request carries either a JSON object or a JSON array as its body. executeAsync
 * runs send with POST on Analytics.executor, and send blocks that thread for the whole exchange.
 * Only HTTP 200 with a body that parses as a JSON object reaches onSuccess. Other status codes go
 * to onError with that code, and any exception goes to onError(-1). In debug builds the method,
 * URL, body and outcome are logged together as one entry.
 */
package lifecycle;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.ReportLogger;

/**
 * HTTP 请求封装，支持 POST/GET，请求体不压缩
 */
public final class HttpRequest {

    public interface RequestCallback {
        void onSuccess(@NonNull JSONObject jSONObject);

        void onError(int errorCode);
    }

    public final RequestCallback callback;
    public final JSONArray       arrayBody;
    public final JSONObject      jsonBody;
    public final String          url;

    /**
     * Each constructor sets the other body field to null, so send uses whichever body was given.
     */
    public HttpRequest(String url, JSONObject body, RequestCallback callback) {
        this.url       = url;
        this.jsonBody  = body;
        this.arrayBody = null;
        this.callback  = callback;
    }

    public HttpRequest(String url, JSONArray body, RequestCallback callback) {
        this.url       = url;
        this.jsonBody  = null;
        this.arrayBody = body;
        this.callback  = callback;
    }

    public final void send(String method) {
        StringBuilder sb = new StringBuilder(method);
        sb.append(" ").append(url);

        try {
            HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
            // Output is enabled only for POST, so a GET sends no body.
            conn.setDoOutput("POST".equals(method));
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod(method);
            // Connect and read each time out after 30 s. A timeout surfaces as an exception and so
            // as onError(-1).
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);

            // 请求头
            conn.setRequestProperty("connection", "keep-alive");
            // 不压缩请求体
            conn.setRequestProperty("Content-Encoding", "identity");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json");

            for (Map.Entry<String, String> entry : new HashMap<String, String>().entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.connect();

            if ("POST".equals(method)) {
                // When both bodies are null, an empty string is still written for POST.
                String body = "";
                if (jsonBody != null) body = jsonBody.toString();
                else if (arrayBody != null) body = arrayBody.toString();

                if (!TextUtils.isEmpty(body)) {
                    sb.append("\nbody = ").append(body);
                }

                OutputStream os = conn.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                writer.write(body);
                writer.flush();
                writer.close();
                os.close();
            }

            // Any status other than 200, including other 2xx codes, is treated as an error.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                StringWriter sw = new StringWriter();
                Reader reader = new InputStreamReader(is);
                char[] buf = new char[4096];
                int n;
                while ((n = reader.read(buf)) != -1) sw.write(buf, 0, n);
                String resp = sw.toString();

                if (Analytics.isDebug()) {
                    sb.append("\nresponse = ").append(resp);
                    ReportLogger.log(sb.toString());
                }
                // A reply that is not a JSON object throws here and ends in onError(-1). In debug
                // builds the raw response has already been logged by then.
                JSONObject json = new JSONObject(resp);
                // Callbacks are posted to the main handler, so they run on that thread, not on the
                // executor. callback must be non-null or the posted task fails there.
                Analytics.mainHandler.post(() -> callback.onSuccess(json));
            } else {
                if (Analytics.isDebug()) {
                    sb.append("\nerror = ").append(code);
                    ReportLogger.log(sb.toString());
                }
                Analytics.mainHandler.post(() -> callback.onError(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Analytics.isDebug()) {
                sb.append("\nerror = ").append(e.getMessage());
                ReportLogger.log(sb.toString());
            }
            Analytics.mainHandler.post(() -> callback.onError(-1));
        }
    }

    /** 异步执行 */
    public final void executeAsync() {
        Analytics.executor.execute(() -> send("POST"));
    }
}
