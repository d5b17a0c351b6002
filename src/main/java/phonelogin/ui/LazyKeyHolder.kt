/*
 * Shared login values: each lazy entry runs its KeyGenerator or Params getter once, on first value
 * access. The SDK level, OS name and appKey are fixed when the object first loads, while
 * currentLanguage is recomputed on every read.
 */
package phonelogin.ui

import android.os.Build
import android.text.TextUtils
import app.subscribe.ui2.CommonUtils
import com.google.gson.internal.q
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R

object LazyKeyHolder {

    val lazyInfoA = lazy(KeyGeneratorA)
    val lazyInfoB = lazy(KeyGeneratorB)
    val lazyInfoC = lazy(KeyGeneratorC)
    val lazyInfoD = lazy(KeyGeneratorD)
    val lazyInfoE = lazy(KeyGeneratorE)
    val lazyInfoF = lazy(KeyGeneratorF)
    val lazyInfoG = lazy(KeyGeneratorG)
    val lazyInfoH = lazy(KeyGeneratorH)
    val lazyInfoI = lazy(KeyGeneratorI)
    val sdkVersion = Build.VERSION.SDK_INT.toString()
    val lazyParamsD = lazy(ParamsDGetter)
    val lazyParamsE = lazy(ParamsEGetter)
    val osName = "android"
    val lazyInfoN = lazy(KeyGeneratorN)
    val lazyInfoO = lazy(KeyGeneratorO)
    val lazyInfoP = lazy(KeyGeneratorP)

    val appKey = PhoneLoginHelper.params.tk
    val currentLanguage: String
        get() {
            val currentLanguage = CommonUtils.getResString(R.string.pl_current_language)
            var redult = "English"
            // Finds the q.b entry whose elements 1 and 2 joined equal the resource. For example,
            // "zh" and "CN" match "zhCN" and give "zh-CN", while "en" with an empty second part
            // gives "en". With no match the result stays English.
            for (i in q.b.indices) {
                val temp = q.b[i]
                if (TextUtils.equals(temp[1] + temp[2], currentLanguage)) {
                    redult = if (TextUtils.isEmpty(temp[2])) {
                        temp[1]
                    } else {
                        temp[1] + "-" + temp[2]
                    }
                    break
                }
            }
            return redult
        }
}
