/*
 * A one-argument callback chosen by kind. With 0, it formats the member-notice text for a
 * ProtocolDialog from the price argument, the renewal period and two bracketed protocol labels,
 * then makes both labels clickable in the subtitle. With 1, it runs a NetErrorDialog's retry and
 * dismisses it. Otherwise, it notifies the phone-login callback and submits the
 * PlVerifyInputFrag's verification.
 */
package app.subscribe.ui2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.subscribe.dialogs.NetErrorDialog
import com.base.subscribe.R
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import subscribe.ui.ProtocolDialog

class SwitchClickLambda(private val target: View.OnCreateContextMenuListener, private val kind: Int) : kotlin.Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val price = (p1 as String)
                val renewalLabel = "《" + (this.target as ProtocolDialog).getStringFromRes(R.string.string_protocol_vip_service) + "》"
                val privacyLabel = "《" + target.getStringFromRes(R.string.string_protocol_renewal) + "》"
                // The string resource takes four arguments in this order: price, renewal period,
                // renewalLabel, privacyLabel.
                val source = target.context.getString((R.string.str_member_notice_bottom), price, target.product.renewalPeriod, renewalLabel, privacyLabel)
                val sp = SpannableUtil.createSpannable(source, "getString(...)", source)
                // Both labels must appear in the formatted text. Otherwise indexOf returns -1, and
                // setSpan rejects a negative start.
                val indexRenewal = source.indexOf(privacyLabel)
                val indexPrivacy = source.indexOf(renewalLabel)
                val renewalClickSpan = target.subLinkColor.let { ProtocolLinkClickListener2(target, it) }
                val privacyClickSpan = target.subLinkColor.let { RenewalProtocolClickListener(target, it) }
                sp.setSpan(privacyClickSpan, indexRenewal, indexRenewal + privacyLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(renewalClickSpan, indexPrivacy, indexPrivacy + renewalLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // A transparent highlight color keeps the text from being tinted when a link is
                // pressed.
                target.binding.subtitleText.setHighlightColor(
                    ContextCompat.getColor(target.context, R.color.transparent))
                target.binding.subtitleText.text = sp
                // LinkMovementMethod routes taps on the text to the clickable spans; without it,
                // the links do not respond.
                target.binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
            }
            1 -> {
                (this.target as NetErrorDialog).onRetry?.invoke()
                this.target.dismiss()
            }
            else -> {
                PhoneLoginHelper.mPlCallback?.onSubmit()
                (this.target as PlVerifyInputFrag).submitVerify()
            }
        }
    }
}
