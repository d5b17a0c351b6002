/*
 * Auto-renewal notice dialog for a ProductEntity. Each start builds the notice text from the
 * price, the renewal period and two bracketed agreement titles. It makes each title a clickable
 * span and wires the confirm and cancel buttons. Because this runs in onStart, the spans and
 * listeners are rebuilt every time the dialog is shown. Confirm runs confirmCallback and then
 * dismisses, and cancel only dismisses.
 */
package app.subscribe.ui

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity

import java.math.BigDecimal
import java.math.RoundingMode

import app.subscribe.ui2.ProtocolClickListener
import app.subscribe.ui2.UserAgreementClick

class SubscribeRenewalDialog(context: Activity, @JvmField val product: ProductEntity) : Dialog(context, R.style.SubDialogStyle) {

    /**
     * Set by the caller before the click. If it is left null, confirm only closes the dialog.
     */
    @JvmField
    var confirmCallback: (() -> Unit)? = null
    @JvmField
    val vipServiceLabel: String = ""
    @JvmField
    val renewalLabel: String = ""

    init {
        setContentView(R.layout.pzsjdk_dialog_pay_auto_renewal_notice)
    }

    override fun onStart() {
        super.onStart()
        val noticeView = findViewById<TextView>(R.id.sub_renewal_notice)
        val confirmButton = findViewById<View>(R.id.sub_confirm)
        val cancelButton = findViewById<View>(R.id.sub_cancel)

        // The stored price is in hundredths and is cut to two decimals with rounding toward zero,
        // so 1999 becomes 19.99.
        val subscribePrice = BigDecimal(product.sku.subscribePrice).divide(
            BigDecimal(100),
            2,
            RoundingMode.DOWN
        )
        // Days of -1 or 0 give an empty period, so the notice shows no renewal period for those
        // products.
        val period = if (product.sku.days != -1 && product.sku.days != 0) {
            product.renewalPeriod
        } else {
            ""
        }
        // The titles are wrapped in double angle brackets and later searched for in the formatted
        // text, so the same strings must be used both here and in indexOf.
        val vipServiceTitle = "\u300A${context.getString(R.string.string_protocol_vip_service)}\u300B"
        val renewalTitle = "\u300A${context.getString(R.string.string_protocol_renewal)}\u300B"

        val noticeText = context.getString(
            R.string.str_member_notice_bottom,
            subscribePrice,
            period,
            vipServiceTitle,
            renewalTitle
        )

        val spannableString = SpannableString(noticeText)
        // indexOf returns the first match, or -1 when a title is absent. A negative start makes
        // setSpan throw, so the format string must place both title arguments.
        val renewalIndex = noticeText.indexOf(renewalTitle)
        val vipServiceIndex = noticeText.indexOf(vipServiceTitle)

        // The renewal title is bound to UserAgreementClick and the VIP service title to
        // ProtocolClickListener with kind 0. Both receive this dialog.
        val userAgreementClick = UserAgreementClick(this)
        val protocolClickListener = ProtocolClickListener(this, 0)
        spannableString.setSpan(
            userAgreementClick,
            renewalIndex,
            renewalIndex + renewalTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            protocolClickListener,
            vipServiceIndex,
            vipServiceIndex + vipServiceTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight hides the tap flash on a link. LinkMovementMethod is what lets
        // the spans receive taps at all.
        noticeView?.highlightColor =
            ContextCompat.getColor(context, R.color.transparent)
        noticeView?.text = spannableString
        noticeView?.movementMethod = LinkMovementMethod.getInstance()

        confirmButton?.setOnClickListener {
            confirmCallback?.invoke()
            dismiss()
        }

        cancelButton?.setOnClickListener {
            dismiss()
        }
    }
}
