/*
 * Clickable span on the pay screen: a tap only invokes PayUtils2's onDismiss callback, doing
 * nothing when none is set, and the text is drawn in pay_agreement_link without shadow.
 */
package app.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torravia.cammark.R
import com.torravia.cammark.team.pay.TeamPayActivity
import pay.PayUtils2

class TeamAgreementSpan(private val activity: TeamPayActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        PayUtils2.onDismiss?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.pay_agreement_link)
        ds.clearShadowLayer()
    }
}
