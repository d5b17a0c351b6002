package crashdata;

import java.util.HashMap;
import java.util.Map;

/**
 * One crash as CrashReportBuilder records it, and as the record store keeps it until it is
 * uploaded: id, key (the crash type), content, upload attempts and outcome, and the report encoded
 * for the upload (data).
 */
public final class CrashReportData {
    public String id;
    public String key;
    public String content;
    public int retryCount;
    /**
     * Defaults to false, so a new record counts as not yet uploaded.
     */
    public boolean uploaded;
    public byte[] data;

    /**
     * Every field starts at Java's default (null, 0 or false); this class sets none of them.
     */
    public int type;
    public String channel;
    public String packageName;
    public String processName;
    public String osVersion;
    public String crashType;
    public String anrNote;
    public String summary;
    public String stackTrace;
    public long crashTime;
    public byte[] stackBytes;
    public String crashName;
    public String crashMessage;
    public int crashCount;
    public Map<String, String> userInfo;
    public Map<String, String> userData;
    public String recordId;
    public String extraInfo;
    public String backupPath;
    public String logText;
    public String anrLogText;
    public String sysLog;
    public String threadName;
    public String extra;
    public String deviceId;
    public String appId;
    public String buildId;
    public String deviceInfo;
    public String memoryInfo;
    public String diskInfo;
    public long cpuTime;
    public long startTime;
    public long endTime;
    public long timestamp;
    public int pid;
    public int tid;
    public HashMap extraMap;
    public String dumpInfo;
    public String stackDump;
    public byte[] extraBytes;
}
