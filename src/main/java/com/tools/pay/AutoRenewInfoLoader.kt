/*
 * Fills the auto-renewal view from the subscribe info list and copies the agreement id and channel
 * onto the fragment for later cancellation. When the list has no renewing entry, an empty
 * SubscribeInfo is used, so every label falls back to the placeholder text.
 */
package com.tools.pay

import android.view.View
import android.widget.TextView
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.net.Request
import java.text.SimpleDateFormat
import java.util.Locale

internal suspend fun loadAutoRenewInfo(fragment: AutoRenewFragment, rootView: View) {
    val list = Request.getSubscribeInfoList()
    // Only the first entry whose isRenewal() is true is used; the rest are ignored.
    val info = list.firstOrNull { it.isRenewal() } ?: SubscribeInfo()
    fragment.agreementId = info.agreementId
    // A null channel is stored as -1, matching the fragment's initial value.
    fragment.payChannel = info.payChannel ?: -1

    val nextPayDate = rootView.findViewById<TextView>(R.id.next_pay_date)
    val nextTime = info.nextTime ?: 0L
    // A positive timestamp is shown as a formatted date, and a formatting failure leaves the text
    // empty. Zero or a missing value shows the placeholder instead.
    nextPayDate.text = if (nextTime > 0) {
        try {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            sdf.format(nextTime)
        } catch (e: Exception) {
            ""
        }
    } else {
        fragment.getString(R.string.pay_sdk_no_sub_info)
    }

    val nextPayAmount = rootView.findViewById<TextView>(R.id.next_pay_amount)
    val amount = info.amount ?: 0L
    nextPayAmount.text = if (amount > 0) {
        // The amount is in hundredths of the unit, so 1990 gives 19.9元.
        val amountStr = (amount.toFloat() / 100f).toString() + "元"
        amountStr
    } else {
        fragment.getString(R.string.pay_sdk_no_sub_info)
    }

    val payChannel = rootView.findViewById<TextView>(R.id.pay_channel)
    val payChannelId = info.payChannel
    payChannel.text = if (payChannelId != null) {
        PaySdk.getPayChannelAppName(payChannelId)
    } else {
        fragment.getString(R.string.pay_sdk_no_sub_info)
    }

    val cancelSub = rootView.findViewById<TextView>(R.id.cancel_sub)
    // The cancel button is enabled only when renewalStatus is exactly 1.
    cancelSub.isEnabled = info.renewalStatus == 1
}
