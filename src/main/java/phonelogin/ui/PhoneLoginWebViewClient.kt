/*
 * Keeps every link inside the same WebView and shows the activity's progress bar, fully opaque,
 * whenever a page starts loading.
 */
package phonelogin.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class PhoneLoginWebViewClient(private val activity: PhoneLoginWebClientActivity) : WebViewClient() {

    /**
     * Returning true after loadUrl tells the WebView the request is handled, so the system does
     * not open it elsewhere.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.loadUrl(request?.url.toString())
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.resourceHolder?.progressBar?.apply {
            visibility = View.VISIBLE
            // Alpha is reset along with visibility, so the bar shows even if earlier code faded it
            // out.
            alpha = 1f
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }
}
