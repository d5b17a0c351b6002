/*
 * When the passed activity equals the held one, it clears the HuaBeiPay lifecycle callbacks, then
 * checks the HuaBei result with loading in PayManager's scope.
 */
package com.tools.pay

import android.app.Activity
import com.tools.pay.platform.HuaBeiPay
import kotlinx.coroutines.launch

/**
 * 根据Activity唤醒情况执行
 */
class ActivityHolder(private val targetActivity: Activity) : Function1<Activity, Unit> {
  override fun invoke(p1: Activity) {
    if (targetActivity == p1) {
      HuaBeiPay.clearLifecycleCallbacks(p1)
      PayManager.scope.launch { checkHuaBeiResultWithLoading(p1) }
    }
  }
}
