/*
 * Shows a web page in a WebView, with its URL from WebUrlGetter and its title from the "title"
 * intent extra; if no URL is found, the activity finishes. The view binding, the WebView and the
 * URL are each built lazily on first read, and onCreate triggers all three. onCreate first makes
 * the status bar transparent, then sets up the toolbar and the hidden progress bar, then
 * configures and loads the WebView. The WebView client and chrome client both get this activity.
 * onDestroy blanks, detaches and destroys the WebView, then empties the ProgressHolder callback
 * lists and drops the holder.
 */
package com.callaren.phonelogin.web

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.subscribe.ui2.CommonUtils as ViewUtils
import com.callaren.phonelogin.PhoneLoginHelper
import insets.WindowInsetsListener
import phonelogin.ui.BackClickListener
import phonelogin.ui.ContentLayoutHelper
import phonelogin.ui.PhoneLoginWebViewClient
import phonelogin.ui.ProgressHolder
import phonelogin.ui.ProgressWebChromeClient
import phonelogin.ui.WebClientBindingFactory
import phonelogin.ui.WebUrlGetter
import phonelogin.ui.WebViewCreator

class PhoneLoginWebClientActivity : Activity() {

    companion object {
        /** Default flags of a page the login pages open. */
        const val DEFAULT_FLAG = 0

        /** Opens this page with the "url" and "title" of [bundle]. */
        fun startWebActivity(context: Context, bundle: Bundle) = ViewUtils.startWebActivity(context, bundle)
    }

    /**
     * Wraps the progress bar. It is created in onCreate, and in onDestroy its start and end
     * callback lists are cleared and nulled before the holder itself is released.
     */
    var resourceHolder: ProgressHolder? = null

    /**
     * lazy() runs the factory on the first read of binding, which is the setContentView call in
     * onCreate.
     */
    private val bindingLazy = lazy(WebClientBindingFactory(this))

    private val binding get() = bindingLazy.value

    private val webViewLazy = lazy(WebViewCreator(this))

    private val webView get() = webViewLazy.value

    /**
     * Supplies the page URL; a null result makes onCreate finish the activity instead of building
     * the WebView.
     */
    private val urlLazy = lazy(WebUrlGetter(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar()
        setContentView(binding.root)
        ContentLayoutHelper(this)
        // setStatusBar lets content draw under the status bar, so the root layout gets an insets
        // listener to handle the system bar insets.
        binding?.rootLayout?.let { ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsListener(it)) }
        binding?.progressBar?.visibility = View.INVISIBLE
        resourceHolder = ProgressHolder(binding?.progressBar)
        binding?.titleView?.text = intent.getStringExtra("title")
        binding?.backButton?.let { ViewUtils.setOnClickAction(it, BackClickListener(this)) }

        // Inside apply, this is the URL string. The run branch is reached only when the URL is
        // null, because apply otherwise returns its non-null receiver.
        urlLazy.value?.apply {
            webView.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            binding?.webContainer?.addView(webView)
            webView.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                // A text zoom of 100 keeps page text at the page's own size whatever the system
                // font scale is. Pinch zoom stays supported, but no on-screen zoom controls are
                // shown.
                textZoom = 100
                setSupportZoom(true)
                builtInZoomControls = false
                displayZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                savePassword = false
                loadsImagesAutomatically = true

                setDefaultTextEncodingName("utf-8")
            }
            // Loads the URL string (the apply receiver); the clients below are assigned in the
            // same onCreate pass, right after the load starts.
            webView.loadUrl(this)
            webView.webViewClient = PhoneLoginWebViewClient(this@PhoneLoginWebClientActivity)
            webView.webChromeClient = ProgressWebChromeClient(this@PhoneLoginWebClientActivity)
            if (PhoneLoginHelper.isLogPrint) {
                // This switch is static and covers every WebView in the process, not just this
                // one.
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }?: run {
            finish()
        }
    }

    override fun onDestroy() {
        if (webView != null) {
            // Loading an empty page first stops the current page's content before the history is
            // cleared and the view is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            binding?.webContainer?.removeAllViews()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        resourceHolder?.let {
            it.startCallbacks?.let { tasks ->
                tasks.clear()
                it.startCallbacks = null
            }
            it.endCallbacks?.let { task ->
                task.clear()
                it.endCallbacks = null
            }
            resourceHolder = null
        }
        super.onDestroy()
    }

    private fun setStatusBar() {
        val window = window
        // The translucent flag is cleared and system-bar background drawing is enabled so that
        // statusBarColor takes effect. LAYOUT_FULLSCREEN puts content under the bar, and
        // LIGHT_STATUS_BAR gives dark icons for the transparent, light background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
    }
}
