/*
 * Shows one URL in a WebView under an AppToolBar, and is started through the companion helpers,
 * which pack the url, the title and two feature flags into the intent. initView reads those extras
 * back, closes the screen at once when the url is empty, sets up the WebView settings and clients,
 * and then loads the page. PageWebViewClient and TitleWebChromeClient report page events through
 * nullable lambda fields, and the activity uses them to set hasError. Back presses step through
 * the WebView's history before leaving the screen, and onDestroy detaches the WebView and then
 * destroys it.
 */
package com.product.base.ui

import base.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.product.base.R
import databinding.AppWebviewActivityBinding
import util.logi

class WebViewActivity : BaseActivity() {

    companion object WebViewLauncher {

        const val DEFAULT_FLAG: Int = 0

        /**
         * Always asks for JavaScript and the custom client, so both flags arrive as true.
         */
        fun start(context: ContextWrapper, url: String?, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title_string", title)
            intent.putExtra("enable_js", true)
            intent.putExtra("enable_client", true)
            // An Activity can start another activity in its own task, but any other context needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun startWithTitleRes(context: ContextWrapper, titleRes: Int, url: String) {
            var title = context.getString(titleRes)
            // Strips the 《 and 》 brackets from the resource string, so "《Terms》" becomes "Terms".
            var filter = title.filter {
                '》' != it && '《' != it
            }
            start(context, url, filter)
        }

    }

    private lateinit var viewBinding: AppWebviewActivityBinding
    private var hasError = false

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.app_webview_activity, null, false)
        viewBinding = AppWebviewActivityBinding.bind(view)
        return viewBinding.root
    }

    override fun initView() {
        val startIntent = intent
        val url = startIntent.getStringExtra("url")
        // isEmpty covers both a missing extra and an empty string, so the activity finishes
        // without loading anything.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }


        val titleString = startIntent.getStringExtra("title_string")
        viewBinding.toolbar.setTitleColor(Color.BLACK)
        viewBinding.toolbar.setTitle(titleString)
        viewBinding.toolbar.applyStatusBarHeight()
        // The defaults differ: JavaScript is off unless requested, while the custom client is on
        // unless disabled.
        val jsEnable = startIntent.getBooleanExtra("enable_js", false)
        val clientEnable = startIntent.getBooleanExtra("enable_client", true)

        val webViewClient = PageWebViewClient()
        // Receives true on page start or navigation, which clears hasError, and false on finish or
        // error.
        webViewClient.loadingListener = {
            if (it) {
                hasError = false
            } else {
                if (hasError) {
                }
            }
        }
        webViewClient.urlErrorListener = {
            // leaves the page as it is
            viewBinding.webView
        }
        webViewClient.errorListener = {
            hasError = true
        }


        // Settings and PageWebViewClient are applied only when the client flag is set; otherwise
        // no loading or error callbacks arrive, although the chrome client below is always
        // attached.
        if (clientEnable) {
            val webSettings = viewBinding.webView.settings
            // Form data, passwords and cache are all turned off, so each load goes to the network
            // and nothing typed is stored.
            webSettings.setSaveFormData(false)
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.savePassword = false

            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webSettings.setSupportZoom(false)
            webSettings.javaScriptEnabled = jsEnable
            viewBinding.webView.setWebViewClient(webViewClient)
        }
        val titleWebChromeClient = TitleWebChromeClient(this)
        // A page title that contains "error" also marks the page as failed.
        titleWebChromeClient.titleErrorListener = {
            hasError = true
        }
        viewBinding.webView.setWebChromeClient(titleWebChromeClient)


        // url cannot be empty here, because the empty case returned above, and the elvis only
        // satisfies the nullable type.
        viewBinding.webView.loadUrl(url ?: "")
        "url:${url}".logi()
    }

    override fun onBackPressed() {
        if (viewBinding.webView != null) {
            if (viewBinding.webView.canGoBack()) {
                viewBinding.webView.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        with(viewBinding) {
            // The WebView is removed from its parent before destroy is called on it.
            rootLayout.removeView(webView)
            webView.destroy()
        }
    }


    class TitleWebChromeClient constructor(mContext: Context) : WebChromeClient() {

        var titleErrorListener: (() -> Unit)? = null

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // The match is case-sensitive, so a title of "Error" alone does not trigger it.
            if (title?.contains("error") == true) {
                titleErrorListener?.invoke()
            }
        }
    }

    class PageWebViewClient : WebViewClient() {

        var loadingListener: ((Boolean) -> Unit)? = null
        var urlErrorListener: (() -> Unit)? = null
        var errorListener: (() -> Unit)? = null

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            "onPageFinished:".logi()
            loadingListener?.invoke(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            "onPageStarted:".logi()
            loadingListener?.invoke(true)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * The request may be any resource the page loads, so one failed subresource is enough to
         * flag an error.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            "onReceivedError:$error".logi()
            loadingListener?.invoke(false)
            errorListener?.invoke()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            loadingListener?.invoke(true)
            // Without a scheme, the default handling decides, and it lets the WebView load the
            // request.
            if (request == null || request.url == null || request.url.scheme == null) {
                return super.shouldOverrideUrlLoading(view, request)
            }
            "shouldOverrideUrlLoading url:${request.url}".logi()

            val scheme: String = request.url.scheme!!
            val url: String = request.url.toString()

            // This check runs before the scheme test, so it also fires for http(s) urls, and those
            // pages still load.
            if (url.contains("error.html")) {
                urlErrorListener?.invoke()
            }

            // "https" and any scheme beginning with it stay in the WebView, while http and file
            // must match exactly; "tel:123" fails all three and goes to the intent below.
            if (scheme.startsWith("https") || scheme.equals("http") || scheme.equals("file")) {
                return super.shouldOverrideUrlLoading(view, request)
            }
            // Any other scheme is handed to the system as a VIEW intent, and true is returned once
            // a context exists, even when no app resolves it.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = request.url
                val context: Context? = view?.context
                if (context != null) {
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                    loadingListener?.invoke(false)
                    return true
                }
            } catch (e: Exception) {
                loadingListener?.invoke(false)
            }
            // Reached when the view or its context is null, or when building or starting the
            // intent threw.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
