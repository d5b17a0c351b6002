/*
 * Shows a web page in a WebView built in code, using the "url" and "title" extras from the
 * launching Intent; a missing extra becomes an empty string. The view is added to a container and
 * given JavaScript, DOM storage and zoom settings. A custom page client and a progress client are
 * attached, and the view is torn down in onDestroy.
 */
package com.base.subscribe.module.web

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.base.subscribe.SubInitManager
import webclient.WebViewClientImpl
import support.ActivityWebClientBinding
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.KeyboardHeightWatcher
import app.subscribe.ui2.WebProgressChromeClient

class WebClientActivity: AppCompatActivity() {
    lateinit var viewBinder: ActivityWebClientBinding
    /**
     * Nullable because it only exists from onCreate on, so every use goes through a safe call.
     */
    var webView: WebView? = null
    var url = ""
    var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.applyImmersiveBars(window)
        viewBinder = ActivityWebClientBinding.inflate(layoutInflater)
        setContentView(viewBinder.root)
        KeyboardHeightWatcher(this)
        url = intent.getStringExtra("url") ?: ""
        title = intent.getStringExtra("title") ?: ""
        viewBinder.back.setOnClickListener {
            finish()
        }

        viewBinder.title.text = title
        viewBinder.progress.visibility = View.INVISIBLE
        webView = WebView(this)
        val layoutParam = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // MATCH_PARENT in both directions makes the view fill the webContent container.
        webView?.layoutParams = layoutParam
        viewBinder.webContent.addView(webView)
        webView?.settings?.apply {
            javaScriptEnabled = true

            javaScriptCanOpenWindowsAutomatically = true
            // Together with overview mode, pages use their viewport width and start zoomed out to
            // fit the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
            // Keeps page text at a fixed 100 percent scale.
            textZoom = 100
            // Pinch zoom works, but no on-screen zoom buttons appear.
            setSupportZoom(true)
            builtInZoomControls = false
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            savePassword = false
            loadsImagesAutomatically = true

            defaultTextEncodingName = "utf-8"
        }
        webView?.loadUrl(url)
        webView?.webViewClient = WebViewClientImpl(this)
        webView?.webChromeClient = WebProgressChromeClient(this)
        // This setting is static and applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(SubInitManager.isDeBug)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Loading a blank document stops the current page first. destroy has to come after
        // clearHistory because the view cannot be used once destroyed. The view is then removed
        // from its container.
        webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView?.clearHistory()
        webView?.destroy()
        viewBinder.webContent.removeAllViews()
    }

}
