/*
 * Factory function that builds a new WebView on the given PhoneLoginWebClientActivity each time it
 * is invoked.
 */
package phonelogin.ui

import android.webkit.WebView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

internal class WebViewCreator(
    private val activity: PhoneLoginWebClientActivity
) : () -> WebView {
    override fun invoke(): WebView {
        return WebView(activity)
    }
}
