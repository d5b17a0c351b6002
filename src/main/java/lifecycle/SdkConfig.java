package lifecycle;

import androidx.annotation.Nullable;

import java.util.List;

public final class SdkConfig {

    public boolean enabled;
    public boolean debugMode;
    public boolean autoTrack;
    public boolean encryptEnabled = true;
    public String region;
    public String appName;
    public String channel;
    public String baseUrl;
    public ReportListener listener;
    public DeviceIdProvider idProvider;
    public String appKey;
    public String appToken;
    @Nullable
    public List<Class<?>> excludedClasses = null;
}
