/*
 * Clickable text span for the user agreement: a tap opens that page in WebViewActivity under the
 * user_agreement title, launched from the held LauncherActivity.
 */
package app.common2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.product.base.ui.WebViewActivity

class UserAgreementSpan(private val activity: LauncherActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val policyUrl = "https://policy.example/app/user_agreement.html"
        WebViewActivity.WebViewLauncher.startWithTitleRes(
            activity,
            R.string.user_agreement,
            policyUrl
        )
    }

    /**
     * Draws the link in accent_1, underlined and fake-bold with shadow cleared, matching the
     * styling of PrivacyPolicySpan.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.accent_1)
        ds.clearShadowLayer()
        ds.isUnderlineText = true
        ds.isFakeBoldText = true
    }

}
