/*
 * Waits on loopForSignResult for the pending order id, which must be set or the call throws, then
 * registers one CallerActivityObserver on the caller activity if none is stored.
 */
package com.tools.pay.platform

import com.tools.pay.platform.WeChatPlatform as WeChat
import androidx.core.app.ComponentActivity
import com.tools.pay.utils.Logger

suspend fun observeCallerActivity() {
    WeChat.loopForSignResult(WeChat.pendingPayOrderId!!)

    val activity = WeChat.callerActivity?.get()

    if (activity != null && activity is ComponentActivity && WeChat.lifecycleObserver == null) {
        Logger.d("start observe callerActivity lifecycle.")
        WeChat.lifecycleObserver = CallerActivityObserver(activity)
        activity.lifecycle.addObserver(WeChat.lifecycleObserver!!)
    }
}
