/*
 * No-argument action opening the VIP service page in WebViewActivity, titled vip_service and
 * launched from the application context held by the initializer.
 */
package app.common2

import com.torravia.cammark.AppSdkInitializer
import com.torravia.cammark.R
import com.product.base.ui.WebViewActivity

class VipServiceAction(private val owner: AppSdkInitializer) : () -> Unit {
    override fun invoke() {
        val policyUrl = "https://policy.example/app/vip_service.html"
        WebViewActivity.WebViewLauncher.startWithTitleRes(
            owner.application,
            R.string.vip_service,
            policyUrl
        )
    }

}
