package app.crash.report;

import android.content.Context;
import android.os.Environment;

import device.DeviceUtils;

/** The device figures a crash report carries. */
public final class DeviceInfo {
    /** The device id the reports use; the IMEI itself is not readable by apps. */
    public static String getImei(Context context) {
        // Gives the same value as getDeviceId, since both read DeviceUtils.getDeviceId.
        return DeviceUtils.getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** Free and total memory of the VM, in bytes. */
    public static String getMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        // Free memory comes first: 1048576 free of 8388608 total gives "1048576/8388608".
        return runtime.freeMemory() + "/" + runtime.totalMemory();
    }

    /** Free and total space of the data partition, in bytes. */
    public static String getDiskInfo() {
        java.io.File data = Environment.getDataDirectory();
        return data.getFreeSpace() + "/" + data.getTotalSpace();
    }
}
