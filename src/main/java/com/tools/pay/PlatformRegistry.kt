/*
 * Maps integer pay-channel codes to IPlatform objects. A fixed set is put in the map when the
 * object is first used. registerPlatforms then adds platforms named in the app's manifest
 * meta-data. getPlatform reads the same shared map, so a meta-data platform that reports an
 * existing code replaces the built-in entry. Platforms that come only from meta-data can be found
 * only after registerPlatforms has run.
 */
package com.tools.pay

import android.content.Context
import android.content.pm.PackageManager
import com.tools.pay.platform.Alipay
import com.tools.pay.platform.DouGongPay
import com.tools.pay.platform.EasyPay
import com.tools.pay.platform.HuaBeiPay
import com.tools.pay.platform.IPlatform
import com.tools.pay.platform.KuaiQianPlatform
import com.tools.pay.platform.WeChatPlatform
import com.tools.pay.utils.Logger

object PlatformRegistry {

    @JvmField
    val platforms: MutableMap<Int, IPlatform> = mutableMapOf()

    init {
        platforms[0] = WeChatPlatform
        platforms[1] = Alipay
        platforms[10] = EasyPay
        platforms[12] = DouGongPay
        platforms[15] = KuaiQianPlatform
        platforms[18] = HuaBeiPay

    }

    @JvmStatic
    fun getPlatform(payChannel: Int): IPlatform? {
        // Returns null for any code that has no entry.
        return platforms[payChannel]
    }

    @JvmStatic
    fun registerPlatforms(context: Context) {
        try {
            val packageName = context.packageName
            val applicationInfo = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val metaData = applicationInfo.metaData
            if (metaData != null) {
                for (key in metaData.keySet()) {
                    val clazzName = metaData[key]
                    // Only entries whose value is exactly PAY_PLATFORM are used, and the entry's
                    // key is taken as a class name.
                    if ("PAY_PLATFORM" == clazzName) {
                        try {
                            val clazz = Class.forName(key)
                            // Reads the static INSTANCE field, so the class must expose one, as a
                            // Kotlin object does; a value that is not an IPlatform is skipped.
                            val field = clazz.getField("INSTANCE")
                            val platform = field.get(null) as? IPlatform

                            platform?.apply {
                                init(context)
                                platforms[this.getPayChannel()] = platform
                            }
                        } catch (e: Throwable) {
                            // A failing class is logged and skipped, so the remaining entries are
                            // still processed.
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Logger.d("register platforms $platforms")
    }
}
