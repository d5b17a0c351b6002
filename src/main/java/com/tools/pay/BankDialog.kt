/*
 * Shows the bank page in a dialog anchored to the bottom of the screen. The init block sets up the
 * layout and window and then loads the page. loadBankPage puts a WebView into the container, turns
 * on JavaScript and exposes the bridge to the page, so page submissions and the close button both
 * end in bridge.callback.
 */
package com.tools.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.ui.dialog.BaseDialog

internal class BankDialog(context: Activity, private val bridge: BankBindBridge) :
    BaseDialog(context) {
    /**
     * Every link is loaded in the same WebView and true is returned. The deprecated String
     * overload covers older API levels that still call it.
     */
    class BankWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            view.loadUrl(url)
            return true
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    private var webView: WebView? = null

    /**
     * Sends an empty string through the same callback the page uses, so the receiver tells a
     * cancel apart from submitted data by the string being empty.
     */
    fun onCloseClicked(@Suppress("UNUSED_PARAMETER") v: View?) {
        Reporter.onEvent("pay_kq_form_cancel")
        bridge.callback.invoke("")
    }

    init {
        setContentView(R.layout.pay_sdk_bank_dialog)
        findViewById<View>(R.id.close)?.setOnClickListener { onCloseClicked(it) }
        // Back presses and outside taps are disabled, and nothing in this class dismisses the
        // dialog itself.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnShowListener { Reporter.onEvent("pay_kq_form_show") }
        window?.run {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.PaySdkBottomDialogAnimation)
            // The width is -1 (MATCH_PARENT). The height comes from dialogWidthPx: for example, a
            // screen 2000 px tall gives 1400.
            setLayout(-1, dialogWidthPx)
        }
        // This runs last because loadBankPage looks up R.id.container in the layout set above.
        loadBankPage()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadBankPage() {
        val webView = WebView(context).apply {
            this@BankDialog.webView = this
            this@BankDialog.findViewById<FrameLayout>(R.id.container)
                .addView(this, FrameLayout.LayoutParams(-1, -1))
            setBackgroundColor(Color.WHITE)
            settings.apply {
                mixedContentMode = 0
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                useWideViewPort = true
                domStorageEnabled = true
                setSupportMultipleWindows(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient = BankWebViewClient()
            // Page script reaches submit as window.bindBank.submit(...). Only methods marked with
            // @JavascriptInterface are exposed.
            addJavascriptInterface(bridge, "bindBank")
        }
        webView.loadUrl(bridge.buildBankUrl())
    }
}
