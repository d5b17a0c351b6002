package com.tools.pay

import android.content.Context
import android.content.pm.PackageManager

object AppUtil {
    /** The release channel from the manifest's UMENG_CHANNEL meta-data, "default" without one. */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: "default"
}
