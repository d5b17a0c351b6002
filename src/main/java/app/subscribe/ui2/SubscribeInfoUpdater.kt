/*
 * Fills AutoRenewalFragment's renewal panel from a SubscribeInfo. It makes the panel opaque,
 * stores the pay channel as subscribeId, and shows the price, the next renewal time and the manage
 * button text. A null info or field shows the no-auto-renewal text; payType is not used.
 */
package app.subscribe.ui2

import app.renewal.AutoRenewalFragment
import com.base.subscribe.R
import com.tools.pay.entity.SubscribeInfo
import kotlin.jvm.functions.Function2

class SubscribeInfoUpdater(
    private val fragment: AutoRenewalFragment
) : Function2<SubscribeInfo?, Int, Unit> {

    override fun invoke(info: SubscribeInfo?, payType: Int) {
        with(fragment) {
            binding?.llRenewalRoot?.alpha = 1.0f
            // Stores -1 when info or its pay channel is null.
            subscribeId = info?.payChannel ?: -1

            val amount = info?.amount
            binding?.tvRenewalPrice?.text = amount?.toLong()?.toString()?.let(CommonUtils::centsToYuan)
                ?: getString(R.string.str_no_auto_renewal)

            val nextTime = info?.nextTime
            binding?.tvRenewalTime?.text = nextTime?.toLong()?.let {
                DateFormatUtil.formatDate("yyyy.MM.dd HH:mm", it)
            } ?: getString(R.string.str_no_auto_renewal)

            binding?.tvRenewalManager?.setText(
                info?.renewalStatus?.takeIf { it == 1 }?.let {
                    R.string.str_cancel_auto_renewal
                } ?: R.string.str_close
            )
        }
    }
}
