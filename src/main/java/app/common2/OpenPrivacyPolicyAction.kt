/*
 * Opens the privacy policy page in WebViewActivity, using the host's application as context and
 * the privacy title string resource.
 */
package app.common2

import com.torravia.cammark.AppSdkInitializer
import com.torravia.cammark.R
import com.product.base.ui.WebViewActivity

class OpenPrivacyPolicyAction(val host: AppSdkInitializer) : () -> Unit {
    override fun invoke() {
        WebViewActivity.WebViewLauncher.startWithTitleRes(
            host.application,
            R.string.title_privacy_agreement,
            "https://legal.example/app/privacy_policy.html"
        )
    }
}
