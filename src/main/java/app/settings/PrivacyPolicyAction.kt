/*
 * Item handler that opens the fixed privacy policy page in WebViewActivity with the privacy_policy
 * title, ignoring position and item.
 */
package app.settings

import com.product.base.ui.WebViewActivity
import com.torravia.cammark.R

internal class PrivacyPolicyAction(
    private val fragment: SettingFragmentView
) : ((Int, ActionItem) -> Unit) {
    override fun invoke(position: Int, item: ActionItem) {
        WebViewActivity.startWithTitleRes(fragment.requireActivity(), R.string.privacy_policy, "https://legal.example/app/privacy_policy.html")
    }
}
