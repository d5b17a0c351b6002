/*
 * Encodes and decodes upload payloads and builds the request that carries them. encodeRequest and
 * decodeResponse each configure a fresh RequestEncoder with version 3 and utf-8, serialize turns a
 * BinaryStruct into exactly its written bytes, and buildUploadRequest fills a ReportRequest from
 * AppInfo, the current CrashSession and the device. Each method prints any Throwable and returns
 * null rather than throwing.
 */
package app.crash.report;

import android.content.Context;
import android.text.TextUtils;

import crashsession.CrashSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ReportCodec {
    /**
     * Sets request type 1 and the servant and function names, adds obj as the detail, then
     * encodes; any failure yields null.
     */
    public static byte[] encodeRequest(Object obj) {

		try {
			RequestEncoder requestEncoder = new RequestEncoder();
			requestEncoder.detailBytes = new HashMap();
			requestEncoder.request.version = 3;
			requestEncoder.charset = "utf-8";
			requestEncoder.request.requestType = 1;
			requestEncoder.request.servantName = "RqdServer";
			requestEncoder.request.funcName = "sync";
			requestEncoder.encodeDetail(obj);
			return requestEncoder.encodeRequest();
		}

        catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for null input, on any failure, or when the decoded detail is not a
     * DecodeParams.
     */
    public static DecodeParams decodeResponse(byte[] data) {

		DecodeParams decodeParams;

		if (data != null) {
			try {
				RequestEncoder requestEncoder = new RequestEncoder();
				requestEncoder.detailBytes = new HashMap();
				requestEncoder.request.version = 3;
				requestEncoder.charset = "utf-8";
				requestEncoder.decodeResponse(data);
				Object decode = requestEncoder.getDetail(new DecodeParams());
				decodeParams = null;
				if (DecodeParams.class.isInstance(decode)) {
					decodeParams = (DecodeParams) DecodeParams.class.cast(decode);
				}
				return decodeParams;
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				return null;
			}
		} else
            return null;
    }

    /**
     * Copies only the bytes up to the writer's position, since the backing array is usually
     * larger; e.g. 40 written bytes in the default 128-byte buffer give a 40-byte result.
     */
    public static byte[] serialize(BinaryStruct binaryStruct) {
        try {
            BinaryWriter binaryWriter = new BinaryWriter();
            binaryWriter.charset = "utf-8";
            binaryStruct.writeTo(binaryWriter);
            byte[] bytes = new byte[binaryWriter.buffer.position()];
            System.arraycopy(binaryWriter.buffer.array(), 0, bytes, 0, binaryWriter.buffer.position());
            return bytes;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when AppInfo or the current session is missing, or when building the request
     * throws.
     */
    public static ReportRequest buildUploadRequest(Context context, int type, byte[] body) {
        AppInfo appInfo = AppInfo.getAppInfo();
        CrashSession crashSession = DeviceInfo2.getInstance().getSession();
        if (appInfo == null || crashSession == null) {
            return null;
        }
        try {
            ReportRequest request = new ReportRequest();
            // App fields are read under the AppInfo lock; the inner block locks the same object
            // again, which Java allows on one thread.
            synchronized (appInfo) {
                request.appKey = appInfo.appKey;
                String str = !ContextUtil.isBlank(null) ? null : appInfo.buildNo;
                request.buildNo = str;
                request.channel = appInfo.appChannel;
                request.packageName = appInfo.packageName;
                request.versionName = appInfo.versionName;
                request.crashId = appInfo.crashId;
                request.type = type;
                request.body = body;
                request.userId = appInfo.getUserId();
                request.sessionId = appInfo.sessionId;
                request.headers = new HashMap<>();
                request.osVersion = appInfo.getOsVersion();

                request.appId = crashSession.appId;
                request.region = appInfo.getChannel();
                request.imei = DeviceInfo.getImei(context);
                request.timestamp = System.currentTimeMillis();
                synchronized(appInfo) {
                    request.userTag = appInfo.userTag;
                }
                request.channelId = appInfo.getChannel() + "";
                // The device id is the same value as the IMEI.
                request.deviceId = request.imei;
                request.product = "com.tencent.bugly";
                request.headers.put("A26", appInfo.getCrashCount() + "");
                request.headers.put("A62", "false");
                request.headers.put("A63", "false");
                request.headers.put("F11", appInfo.sessionCount + "");
                request.headers.put("F12", "false");
                request.headers.put("D3", appInfo.freeMemory + "");
                ArrayList<ReportPlugin> reportPlugins = BuildConfig.plugins;
                if (reportPlugins != null) {
                    // The registered plugins are walked but none is called here.
                    for (ReportPlugin rp : reportPlugins) {
                    }
                }
                request.headers.put("G15", ContextUtil.getProperty("G15", ""));
                request.headers.put("G10", ContextUtil.getProperty("G10", ""));
                request.headers.put("D4", ContextUtil.getProperty("D4", "0"));
            }
            Map<String, String> map;
            // Extras are copied under their own lock and merged after it is released; empty values
            // are skipped, and an extra whose key matches a fixed header replaces it.
            synchronized (appInfo.extrasLock) {
                if (appInfo.extras.size() <= 0) {
                    map = null;
                } else {
                    map = new HashMap<>(appInfo.extras);
                }
            }
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        request.headers.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            return request;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
