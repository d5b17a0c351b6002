/*
 * Sends a crash upload as a form-encoded POST to the configured upload URL and returns the status
 * code with the response text. Failures of any kind are caught and reported through the same pair
 * instead of being thrown.
 */
package app.crash.report;

import android.util.Pair;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HttpPoster {
    /**
     * Returns (code, text); code stays -1 when the request fails before a status arrives, and on
     * any failure the text is the exception's message, including for a null headers map.
     */
    public static Pair post(String content, HashMap headers) {
        int responseCode = -1;
        String responseMsg;
        InputStream es = null;
        DataOutputStream os = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(CrashConfig.uploadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // Extra headers are applied after Content-Type, so one with that name replaces it;
            // keys and values must be strings.
            if (!headers.isEmpty()) {
                for (Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry i = (Map.Entry) iterator.next();
                    conn.setRequestProperty((String)i.getKey(), (String)i.getValue());
                }
            }

            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();

            byte[] buffer = content.getBytes("UTF-8");
            os = new DataOutputStream(conn.getOutputStream());
            os.write(buffer);
            os.flush();
            os.close();

            responseCode = conn.getResponseCode();
            // Statuses of 400 and above read the error stream so the server's error body is still
            // returned.
            es = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();

            BufferedReader websiteReader = new BufferedReader(new InputStreamReader(es, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            for(; ;) {
                String line = websiteReader.readLine();
                if (line ==null) break;
                // Every line, including the last, is followed by CRLF.
                sb.append(line);
                sb.append("\r\n");
            }

            websiteReader.close();
            responseMsg = sb.toString();

        } catch (Throwable e) {
            responseMsg = e.getMessage();
        } finally {
            closeQuietly(os);
            closeQuietly(es);
            if (conn != null) conn.disconnect();
        }

        return new Pair(responseCode, responseMsg);
    }

    /**
     * Close errors are ignored so cleanup cannot replace the request's result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {}
    }
}
