/*
 * Holds one crash report and converts it to and from the tagged binary protocol. readFrom pulls
 * each field by its tag in ascending order, and writeTo emits the fields in the same order. Static
 * prototype objects, filled once in the static initializer, are passed to the reader for map, list
 * and struct tags so it knows what to build. Optional reference fields are written only when
 * non-null, while tags 0 to 2, 10 and 20 are always written.
 */
package app.crash.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Request body with 21 fields, read from and written to the binary protocol by tag
 * (0 to 20). Tags 0 to 2 are required when reading.
 */
public final class CrashReportData extends BinaryStruct {
    public String appId = "";
    /**
     * timestamp and platform are primitives, so they are always written; readFrom passes their
     * current values to the reader along with the tag.
     */
    public long timestamp = 0l;
    public String sdkVersion = "";
    public String appVersion = "";
    public String model = "";
    public String osVersion = "";
    public String imei = "";
    /**
     * The reference fields from here on start as null, so a freshly built report omits tags 7, 9
     * and 13 to 18 on write until they are set.
     */
    public Map<String, String> extras = null;
    public String sessionId = "";
    public ExtraInfo device = null;
    public int platform = 0;
    public String crashType = "";
    public String message = "";
    public StackEntry stack = null;
    public ArrayList<StackEntry> threads = null;
    public ArrayList<StackEntry> logs = null;
    public ArrayList<FileInfo> files = null;
    public Map<String, String> customInfo = null;
    public Map<String, String> customData = null;
    public String extraMessage = "";
    public boolean isSuccess = true;

    // Prototype values that tell the reader which type to build for each tag
    public static final HashMap defaultMap = new HashMap();
    public static final ExtraInfo defaultDevice = new ExtraInfo();
    public static final StackEntry defaultStack = new StackEntry();
    public static final ArrayList<StackEntry> defaultStackList = new ArrayList<>();
    public static final ArrayList<StackEntry> defaultLogList = new ArrayList<>();
    public static final ArrayList<FileInfo> defaultFileList = new ArrayList<>();
    public static final HashMap defaultExtraMap = new HashMap();
    public static final HashMap defaultCustomMap = new HashMap();

    static {
        // Each map prototype gets one empty-string pair and each list prototype gets one element,
        // giving the reader a sample key, value or element type. The block runs at class
        // initialization, so the prototypes are filled before any readFrom call.
        defaultMap.put("", "");
        defaultStackList.add(new StackEntry());
        defaultLogList.add(new StackEntry());
        defaultFileList.add(new FileInfo());
        defaultExtraMap.put("", "");
        defaultCustomMap.put("", "");
    }

    @Override
    public final void readFrom(BinaryReader reader) {
        this.appId = reader.readString(0, true);
        this.timestamp = reader.readLong(this.timestamp, 1, true);
        this.sdkVersion = reader.readString(2, true);
        this.appVersion = reader.readString(3, false);
        this.model = reader.readString(4, false);
        this.osVersion = reader.readString(5, false);
        this.imei = reader.readString(6, false);
        // Tags 7, 17 and 18 use three separate map prototypes with identical contents.
        this.extras = (Map) reader.readValue(7, defaultMap, false);
        this.sessionId = reader.readString(8, false);
        this.device = (ExtraInfo) reader.readStruct(defaultDevice, 9, false);
        this.platform = reader.readInt(this.platform, 10, false);
        this.crashType = reader.readString(11, false);
        this.message = reader.readString(12, false);
        this.stack = (StackEntry) reader.readStruct(defaultStack, 13, false);
        // Tags 14 and 15 both decode to lists of StackEntry, each from its own prototype list.
        this.threads = (ArrayList) reader.readValue(14, defaultStackList, false);
        this.logs = (ArrayList) reader.readValue(15, defaultLogList, false);
        this.files = (ArrayList) reader.readValue(16, defaultFileList, false);
        this.customInfo = (Map) reader.readValue(17, defaultExtraMap, false);
        this.customData = (Map) reader.readValue(18, defaultCustomMap, false);
        this.extraMessage = reader.readString(19, false);
        // Unlike the long and int reads, no current value is passed here, so the initial true of
        // isSuccess is not handed to the reader.
        this.isSuccess = reader.readBoolean(20, false);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        // Required tags are written without a null check.
        writer.writeString(this.appId, 0);
        writer.writeLong(this.timestamp, 1);
        writer.writeString(this.sdkVersion, 2);
        // A null optional field is left out of the stream entirely rather than written as an empty
        // value.
        if (this.appVersion != null) {
            writer.writeString(this.appVersion, 3);
        }

        if (this.model != null) {
            writer.writeString(this.model, 4);
        }

        if (this.osVersion != null) {
            writer.writeString(this.osVersion, 5);
        }

        if (this.imei != null) {
            writer.writeString(this.imei, 6);
        }

        if (this.extras != null) {
            writer.writeMap(this.extras, 7);
        }

        if (this.sessionId != null) {
            writer.writeString(this.sessionId, 8);
        }

        if (this.device != null) {
            writer.writeStruct(this.device, 9);
        }

        writer.writeInt(this.platform, 10);
        if (this.crashType != null) {
            writer.writeString(this.crashType, 11);
        }

        if (this.message != null) {
            writer.writeString(this.message, 12);
        }

        if (this.stack != null) {
            writer.writeStruct(this.stack, 13);
        }

        if (this.threads != null) {
            writer.writeCollection(this.threads, 14);
        }

        if (this.logs != null) {
            writer.writeCollection(this.logs, 15);
        }

        if (this.files != null) {
            writer.writeCollection(this.files, 16);
        }

        if (this.customInfo != null) {
            writer.writeMap(this.customInfo, 17);
        }

        if (this.customData != null) {
            writer.writeMap(this.customData, 18);
        }

        if (this.extraMessage != null) {
            writer.writeString(this.extraMessage, 19);
        }

        // writeBoolean takes the tag before the value, the reverse of the other write calls.
        writer.writeBoolean(20, this.isSuccess);
    }
}
