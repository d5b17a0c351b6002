/*
 * Item handler that opens the fixed user agreement page in WebViewActivity with the
 * user_agreement_title title, ignoring position and item.
 */
package app.settings

import com.product.base.ui.WebViewActivity
import com.torravia.cammark.R

internal class UserAgreementAction(
    private val fragment: SettingFragmentView
) : ((Int, ActionItem) -> Unit) {
    override fun invoke(position: Int, item: ActionItem) {
        WebViewActivity.startWithTitleRes(fragment.requireActivity(), R.string.user_agreement_title, "https://legal.example/app/user_agreement.html")
    }
}
