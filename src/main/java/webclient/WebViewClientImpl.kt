package webclient

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.base.subscribe.module.web.WebClientActivity

/** Keeps the protocol page's links in its own web view and shows the progress bar while a page loads. */
class WebViewClientImpl(private val activity: WebClientActivity) : WebViewClient() {

    /**
     * Every link, whatever its scheme, loads in this same view; returning true marks the request
     * as handled here.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.loadUrl(request.url.toString())
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Shown again at every page start, redirects included.
        activity.viewBinder.progress.visibility = View.VISIBLE
    }
}
