package lifecycle;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A plain settings holder whose fields are read directly.
 */
public final class SdkConfig {

    public boolean enabled;
    public boolean debugMode;
    public boolean autoTrack;
    /**
     * Encryption is on unless turned off.
     */
    public boolean encryptEnabled = true;
    public String region;
    public String appName;
    public String channel;
    /** The report server (/jevent, /report and the configs); the system property report.server sets it for a run. */
    public String baseUrl = System.getProperty("report.server");
    public ReportListener listener;
    public DeviceIdProvider idProvider;
    public String appKey;
    public String appToken;
    public boolean appLogEnabled;
    public boolean ibuEnabled;
    public Object subscribeConfig;
    /** Where DelayedTrackRunnable posts the behavior events; a setting, so a run can point it elsewhere. */
    public String collectUrl = baseUrl == null ? "https://collect.example/" : baseUrl + "/collect";
    @Nullable
    public List<Class<?>> excludedClasses = null;
    /** Suffix of the process to report from; null for the main process. */
    @Nullable
    public String versionCode;
    public List<String> stillRunningTaskIds;
    public boolean silentPeriod;
    /** Clears the stored report settings at init. */
    public boolean clearConfig;
    public Object loggerCallback;
    public Object reporterCallback;
    public Object protocolCallback;
    public boolean enableOnLineInfo2;
    /** The OAID the app already knows; empty or null has the SDK fetch it. */
    @Nullable
    public String dataAgent;
}
