/*
 * Clickable text span for the privacy policy: a tap opens the policy page in WebViewActivity under
 * the privacy_policy title, launched from the held LauncherActivity.
 */
package app.common2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.product.base.ui.WebViewActivity

class PrivacyPolicySpan(private val activity: LauncherActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val policyUrl = "https://policy.example/app/privacy_policy.html"
        WebViewActivity.WebViewLauncher.startWithTitleRes(
            activity,
            R.string.privacy_policy,
            policyUrl
        )
    }

    /**
     * Draws the link in accent_1, underlined and fake-bold, with any shadow the text would
     * otherwise carry cleared.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.accent_1)
        ds.clearShadowLayer()
        ds.isUnderlineText = true
        ds.isFakeBoldText = true
    }

}
