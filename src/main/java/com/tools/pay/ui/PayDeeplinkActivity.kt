/*
 * Handles the payment deep link return with no UI: it logs the incoming URI under the PaySdk tag
 * and closes at once.
 */
package com.tools.pay.ui

import android.app.Activity
import android.os.Bundle
import android.util.Log

/**
 * SDK 深链回调承载 Activity（无 UI）：记录回跳数据后立即关闭。
 */
class PayDeeplinkActivity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    Log.i("PaySdk", "PayDeeplinkActivity onCreate ${intent.data}")

    finish()
  }
}
