/*
 * Opens the user agreement page in WebViewActivity, using the host's application context and the
 * user protocol title resource.
 */
package app.common2

import com.torravia.cammark.AppSdkInitializer
import com.torravia.cammark.R
import com.product.base.ui.WebViewActivity

class OpenUserAgreementAction(val host: AppSdkInitializer) : () -> Unit {
    override fun invoke() {
        WebViewActivity.WebViewLauncher.startWithTitleRes(
            host.application,
            R.string.title_user_protocol,
            "https://legal.example/app/user_agreement.html"
        )
    }
}
