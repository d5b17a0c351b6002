/*
 * Decides whether each of three vendor payment channels can be used by matching the device
 * manufacturer and probing for the vendor SDK class with reflection; the Honor check also needs
 * the Honor app market installed. Each answer is computed on the first call and kept in a static
 * Boolean, so later calls return it without re-checking.
 */
package com.tools.pay.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tools.pay.PaySdk;

public class PayUtils {

    /**
     * Null means not checked yet; once set, the value is never recomputed for the process.
     */
    private static Boolean sIsSupportHonorPay;
    private static Boolean sIsSupportHuaweiPay;
    private static Boolean sIsSupportXiaomiPay;

    /**
     * 判断荣耀支付是否可用：荣耀设备、含荣耀 IAP SDK 且已安装荣耀应用市场
     */
    public static boolean isSupportHonorPay() {
        if (null == sIsSupportHonorPay) {
            boolean out = false;
            if ("honor".equalsIgnoreCase(Build.MANUFACTURER)) {
                boolean hasSdk = true;
                try {
                    // Loading the class by name tests whether the SDK is bundled; any Throwable,
                    // such as a missing class, counts as absent.
                    Class.forName("com.hihonor.iap.sdk.Iap");
                } catch (Throwable t) {
                    hasSdk = false;
                }
                if (hasSdk) {
                    final Context context = PaySdk.INSTANCE.getContext();
                    PackageInfo info = null;
                    try {
                        // A NameNotFoundException leaves info null, which yields false.
                        info = context.getPackageManager().getPackageInfo("com.hihonor.appmarket", PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    out = null != info;
                }
            }
            sIsSupportHonorPay = out;
        }
        return sIsSupportHonorPay;
    }

    /**
     * 判断华为支付是否可用：华为设备且含华为 IAP SDK
     */
    public static boolean isSupportHuaweiPay() {
        if (null == sIsSupportHuaweiPay) {
            boolean out = false;
            final String hua1 = "huawei";
            final String hua2 = "wiko";
            final String pms = Build.MANUFACTURER;
            // Both manufacturer strings are accepted, compared without case.
            if (hua1.equalsIgnoreCase(pms) || hua2.equalsIgnoreCase(pms)) {
                try {
                    Class.forName("com.huawei.hms.iap.Iap");
                    out = true;
                } catch (Throwable t) {
                }
            }
            sIsSupportHuaweiPay = out;
        }
        return sIsSupportHuaweiPay;
    }

    public static boolean isSupportXiaomiPay() {
        if (null == sIsSupportXiaomiPay) {
            boolean out = false;
            final String pms = Build.MANUFACTURER;
            // Only a case-insensitive manufacturer match passes; the SDK class must still load.
            if ("xiaomi".equalsIgnoreCase(pms)) {
                try {
                    Class.forName("com.xiaomi.gamecenter.appjoint.MiCommplatform");
                    out = true;
                } catch (Throwable t) {
                }
            }
            sIsSupportXiaomiPay = out;
        }
        return sIsSupportXiaomiPay;
    }
}
