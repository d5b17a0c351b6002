/*
 * Works as a plain (Activity) -> Unit callback. Activities are matched with equals, and the
 * callbacks are unregistered before the result check is launched in PayManager.scope.
 */
package com.tools.pay

import android.app.Activity
import com.tools.pay.platform.EasyPay
import kotlinx.coroutines.launch

// 回到指定 activity 时取消监听，并在加载提示下检查支付结果
internal class ResumeActivityListener(private val activity: Activity) : (Activity) -> Unit {
    override fun invoke(resumeActivity: Activity) {
        // 判断是否为所监听的 activity
        if (activity != resumeActivity) {
            return
        }
        EasyPay.unregisterActivityCallbacks(resumeActivity)
        PayManager.scope.launch {
            checkEasyPayResultWithLoading(resumeActivity)
        }
    }
}
