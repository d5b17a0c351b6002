/*
 * Gives the WebView the local bank page URL, adding a phone query parameter only when one is
 * present, and passes strings that the page submits on to callback.
 */
package com.tools.pay

import android.webkit.JavascriptInterface
import com.tools.pay.utils.Logger

internal class BankBindBridge(
    private val phone: String?,
    val callback: (String) -> Unit
) {
    fun buildBankUrl(): String {
        return if (phone.isNullOrEmpty())
            "file:///android_asset/bank.html"
        else
            "file:///android_asset/bank.html?phone=$phone"
    }

    /**
     * The page's script calls this on a WebView thread, so the callback is routed through
     * runOnMain and is not run directly here.
     */
    @JavascriptInterface
    fun submit(data: String) {
        Logger.d("submit $data")
        MainHandlerHolder.runOnMain {
            callback.invoke(data)
        }
    }
}
