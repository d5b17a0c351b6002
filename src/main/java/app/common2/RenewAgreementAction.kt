/*
 * No-argument action that opens the renewal agreement page in WebViewActivity, titled with
 * renew_home and started from the initializer's application context rather than from an activity.
 */
package app.common2

import com.torravia.cammark.AppSdkInitializer
import com.torravia.cammark.R
import com.product.base.ui.WebViewActivity

class RenewAgreementAction(private val owner: AppSdkInitializer) : () -> Unit {
    override fun invoke() {
        val policyUrl = "https://policy.example/app/renew.html"
        WebViewActivity.WebViewLauncher.startWithTitleRes(
            owner.application,
            R.string.renew_home,
            policyUrl
        )
    }
}
