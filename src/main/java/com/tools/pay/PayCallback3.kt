/*
 * Logs the webView finish and passes its isRedirect flag unchanged to onFinish.
 */
package com.tools.pay

import com.tools.pay.utils.Logger

class PayCallback3(
  private val onFinish: (Boolean) -> Unit
) : (Boolean) -> Unit {

  override fun invoke(p1: Boolean) {
    onWebViewFinished(p1)
  }

  fun onWebViewFinished(isRedirect: Boolean) {
    Logger.d("webView finish. isRedirect=$isRedirect")
    onFinish(isRedirect)
  }
}
