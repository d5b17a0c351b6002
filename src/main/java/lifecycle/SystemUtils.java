/*
 * Static device and process helpers. readStream collects a byte stream into a string, and
 * getSystemProperty reads an Android system property through reflection. isRooted looks for a su
 * binary at fixed paths. isMainProcess compares the current process name, cached in processName
 * once found, with the package name and an optional suffix.
 */
package lifecycle;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.lang.reflect.Method;

/** 系统信息工具 */
public final class SystemUtils {

    /**
     * Cached after the first successful lookup. While it is empty, the lookup is tried again on
     * the next call.
     */
    public static String  processName;
    public static Boolean rootedCache;

    /** 读取 InputStream 内容 */
    public static String readStream(BufferedInputStream in) {
        // Reads until the end of the stream, however the data is split into pieces.
        byte[] buf = new byte[512];
        StringBuilder sb = new StringBuilder();
        try {
            int n;
            do {
                n = in.read(buf);
                // Each chunk is decoded as it arrives with the default charset. On a read error,
                // the text gathered so far is returned.
                if (n > 0) sb.append(new String(buf, 0, n));
            } while (n != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /** 读取系统属性 */
    public static String getSystemProperty(String key) {
        String result = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // The method is static, so the target is null. Any failure, including a missing class,
            // yields null.
            Object res = get.invoke(null, key);
            if (res != null) result = (String) res;
        } catch (Exception ignored) {}
        return result;
    }

    /** 检测设备是否 Root */
    public static boolean isRooted() {
        String[] paths = {
            "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"
        };
        for (String path : paths) {
            // Returns at the first path that exists, and false only when none of the eight paths
            // exists.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** 判断当前是否为指定进程；无法识别进程名时视为是 */
    public static boolean isMainProcess(Context context, String processSuffix) {
        if (TextUtils.isEmpty(processName)) {
            // API 28 added Application.getProcessName. Older versions read ActivityThread by
            // reflection, and if that fails the package name is used.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                try {
                    Class<?> clazz = Class.forName("android.app.ActivityThread");
                    Method m = clazz.getDeclaredMethod("currentProcessName");
                    processName = (String) m.invoke(null);
                } catch (Exception e) {
                    processName = context.getPackageName();
                }
            }
        }

        boolean isMain = true;
        String curProcess = processName;
        Context ctx = context;
        String pkgName = ctx.getPackageName();
        // A name that is empty or not under this package counts as a match. With package
        // com.example.app, suffix null matches only com.example.app, and suffix push matches only
        // com.example.app:push. So process com.example.app:push with a null suffix gives false.
        if (!TextUtils.isEmpty(curProcess) && curProcess.startsWith(pkgName)) {
            if (processSuffix == null) {
                isMain = pkgName.equals(curProcess);
            } else {
                String sub = pkgName + ":" + processSuffix;
                isMain = sub.equals(curProcess);
            }
        }
        return isMain;
    }
}
