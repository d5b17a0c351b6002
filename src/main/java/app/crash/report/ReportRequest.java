/*
 * Holds an upload request's sender fields, headers map and encoded body, and reads or writes them
 * with BinaryReader and BinaryWriter under field numbers 0 to 20. readFrom and writeTo pair each
 * field with the same number, so a field's number must change in both methods at once. writeTo
 * leaves out a null string, body or map, but writes the int and long fields every time.
 */
package app.crash.report;

import java.util.HashMap;
import java.util.Map;

/** An upload request: who sends it (app, device, user, session), its headers and its encoded body. */
public final class ReportRequest extends BinaryStruct {
    public int requestId;
    public int type;
    public String appKey = "";
    public String buildNo = "";
    public String channel = "";
    public String packageName = "";
    public String versionName = "";
    public String crashId = "";
    public byte[] body;
    public String userId = "";
    public String sessionId = "";
    public Map<String, String> headers;
    public String osVersion = "";
    public String appId = "";
    public String region = "";
    public String imei = "";
    public long timestamp;
    public int userTag;
    public String channelId = "";
    public String deviceId = "";
    public String product = "";

    /**
     * One map built once in the static block, shared by every instance and handed to readMap when
     * the headers field is read.
     */
    private static final HashMap<String, String> HEADERS = new HashMap<>();
    static {
        HEADERS.put("", "");
    }

    @Override
    public final void readFrom(BinaryReader reader) {
        requestId = reader.readInt(requestId, 0, true);
        type = reader.readInt(type, 1, true);
        appKey = reader.readString(2, false);
        buildNo = reader.readString(3, false);
        channel = reader.readString(4, false);
        packageName = reader.readString(5, false);
        versionName = reader.readString(6, false);
        crashId = reader.readString(7, false);
        body = reader.readBytes(8, false);
        userId = reader.readString(9, false);
        sessionId = reader.readString(10, false);
        headers = reader.readMap(HEADERS, 11, false);
        osVersion = reader.readString(12, false);
        appId = reader.readString(13, false);
        region = reader.readString(14, false);
        imei = reader.readString(15, false);
        timestamp = reader.readLong(timestamp, 16, false);
        userTag = reader.readInt(userTag, 17, false);
        channelId = reader.readString(18, false);
        deviceId = reader.readString(19, false);
        product = reader.readString(20, false);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        writer.writeInt(requestId, 0);
        writer.writeInt(type, 1);
        // The array order fixes the numbers: appKey 2, buildNo 3, channel 4, packageName 5,
        // versionName 6, crashId 7, as in readFrom. Reordering the array renumbers the fields.
        String[] texts = {appKey, buildNo, channel, packageName, versionName, crashId};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) writer.writeString(texts[i], 2 + i);
        }
        if (body != null) writer.writeBytes(body, 8);
        if (userId != null) writer.writeString(userId, 9);
        if (sessionId != null) writer.writeString(sessionId, 10);
        if (headers != null) writer.writeMap(headers, 11);
        // osVersion, appId, region and imei take numbers 12 to 15 in this order.
        texts = new String[]{osVersion, appId, region, imei};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) writer.writeString(texts[i], 12 + i);
        }
        writer.writeLong(timestamp, 16);
        writer.writeInt(userTag, 17);
        // channelId, deviceId and product take numbers 18 to 20 in this order.
        texts = new String[]{channelId, deviceId, product};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) writer.writeString(texts[i], 18 + i);
        }
    }
}
