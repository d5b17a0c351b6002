/*
 * Shows a payment web page in a WebView and reports a single Boolean result to a statically stored
 * callback. Launcher.open passes the title, URL, POST params and redirect prefix as intent extras,
 * and setResultCallback stores the callback in the companion slot. The page loads by GET when
 * params are empty and by POST otherwise. Any navigation whose URL starts with redirectUrl ends
 * the screen with true, while the back button or back key ends it with false. finishWithResult
 * invokes and clears the callback before finishing.
 */
package com.tools.pay.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tools.pay.PayCallback3
import com.tools.pay.R
import com.tools.pay.utils.Logger

class PayWebActivity : AppCompatActivity() {

    /**
     * Static entry points; the callback must be set before the page finishes, because
     * finishWithResult reads it at that moment and then clears it.
     */
    object Launcher {
        @JvmStatic
        fun setResultCallback(callback: PayCallback3) {
            resultCallback = callback
        }

        @JvmStatic
        fun open(context: Context, title: String, url: String, params: String, redirectUrl: String) {
            val intent = Intent(context, PayWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("redirectUrl", redirectUrl)
            intent.putExtra("params", params)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * One slot shared by all instances: setting a new callback replaces the old one, and it is
         * nulled after one result.
         */
        private var resultCallback: ((Boolean) -> Unit)? = null
    }

    private val url by lazy {
        intent.getStringExtra("url") ?: ""
    }

    /**
     * A missing extra gives an empty string, and every URL starts with an empty string, so the
     * first intercepted navigation would report success.
     */
    private val redirectUrl by lazy {
        intent.getStringExtra("redirectUrl") ?: ""
    }

    private val params by lazy {
        intent.getStringExtra("params") ?: ""
    }

    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private var webView: WebView? = null

    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window: Window = window
        window.statusBarColor = Color.WHITE

        var decorView: View = window.decorView

        var systemUIVisibility = decorView.systemUiVisibility
        // Requests dark status bar icons so they stay visible on the white status bar set above.
        systemUIVisibility = systemUIVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = systemUIVisibility

        setContentView(R.layout.pay_sdk_web)

        progressBar = findViewById<ProgressBar?>(R.id.web_progress)

        findViewById<TextView?>(R.id.title)?.text = title
        findViewById<ImageView?>(R.id.back)?.setOnClickListener { finishWithResult(false) }

        webView = WebView(this)
        findViewById<FrameLayout>(R.id.container).addView(
            webView,
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        webView?.setBackgroundColor(Color.WHITE)
        webView?.settings?.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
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

        webView?.webViewClient = PageClient()
        webView?.webChromeClient = ProgressChromeClient()

        // Empty params means a plain GET; otherwise params is sent as the POST body, encoded as
        // UTF-8 by toByteArray.
        if (params.isEmpty()) {
            webView?.loadUrl(url)
        } else {
            webView?.postUrl(url, params.toByteArray())
        }
    }

    inner class PageClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.INVISIBLE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar?.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            Logger.d("shouldOverrideUrlLoading $url")
            // Any URL with the redirect prefix, e.g. redirectUrl + "?status=ok", counts as success
            // and is not loaded; all other URLs load in this same WebView.
            if (url.startsWith(redirectUrl)) {
                finishWithResult(true)
                return true
            }
            view.loadUrl(url)
            return true
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger.d("shouldOverrideUrlLoading $url")
            if (url.startsWith(redirectUrl)) {
                finishWithResult(true)
                return true
            }
            view.loadUrl(url)
            return true
        }
    }

    inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            progressBar?.progress = newProgress
            // Hides the bar at 90 percent without waiting for onPageFinished.
            if (newProgress >= 90) {
                progressBar?.visibility = View.INVISIBLE
            }
        }

        /**
         * The page title is ignored; the header keeps the title from the intent.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    /**
     * Back never steps through WebView history; it always reports failure and closes the screen.
     */
    override fun onBackPressed() {
        finishWithResult(false)
    }

    private fun finishWithResult(result: Boolean) {
        // Invoked before clearing, so a second call in the same flow, e.g. back after a redirect,
        // delivers nothing.
        resultCallback?.invoke(result)
        resultCallback = null
        finish()
    }

    override fun onDestroy() {
        // Destroys the WebView before super.onDestroy and removes it from its container.
        webView?.destroy()
        webView = null
        findViewById<FrameLayout?>(R.id.container)?.removeAllViews()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }
}
