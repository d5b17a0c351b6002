/*
 * Once the caller activity is destroyed, clears the WeChat payment state tied to it: the stored
 * observer, pay callback and activity reference.
 */
package com.tools.pay.platform

import com.tools.pay.platform.WeChatPlatform as WeChat
import android.app.Activity
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tools.pay.utils.Logger

class CallerActivityObserver(
    private val activity: Activity
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            Logger.d("callerActivity destroyed, release callback")
            (activity as ComponentActivity).lifecycle.removeObserver(this)

            WeChat.lifecycleObserver = null
            WeChat.payCallback = null
            WeChat.callerActivity = null
        }
    }
}
