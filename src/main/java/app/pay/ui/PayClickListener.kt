/*
 * Handles pay-button clicks. Type 0 checks that a product is selected and the network is up,
 * reports the click, and tells the subscription callback. Subscription products then need the
 * agreement checkbox, either ticked or confirmed through a ProtocolDialog kept in the fragment's
 * progressState. Other products go straight to handlePay. Any other type switches the team pay
 * screen to tab 0.
 */
package app.pay.ui

import android.view.View
import android.widget.Toast
import com.base.subscribe.R
import com.torravia.cammark.team.pay.TeamPayActivity
import subscribe.ui.ProtocolDialog
import lifecycle.Analytics
import lifecycle.SystemUtils
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.ActionLambda as ConfirmData

class PayClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as MultProductFragment
                // The channel is read once, so the callback entity and handlePay use the same
                // channel.
                val channel = fragment.selectedPayChannel
                val p = fragment.viewModel.getSelectedProduct()
                if (p != null) {
                    // When offline, only a toast is shown: no report, callback or payment.
                    if (!CommonUtils.getNetworkMonitor().connected) {
                        Toast.makeText(fragment.context, R.string.string_network_error, Toast.LENGTH_SHORT).show()
                    } else {
                        AppLogger.info("XhReport", "event = pay_click")
                        // Reported only from the process Analytics reports from.
                        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
                            Analytics.report("pay_click", null, false)
                        }
                        fragment.subCallback?.let {
                            // The callback gets a pay entity built for the chosen channel, not the
                            // bare product.
                            it.clickPay(fragment.source, p.createRealPayProductEntity(channel))
                        }
                        // Subscriptions need the agreement to be accepted first
                        if (p.isSubProduct() && !fragment.binding.cbProtocol.isChecked) {
                            // While the agreement dialog is showing, a repeat tap does nothing.
                            if (fragment.progressState?.isShowing == true) return
                            // The selection is read again; if it is now null, no new dialog is
                            // built and any earlier dialog in progressState is shown instead.
                            val temp = fragment.viewModel.getSelectedProduct()
                            if (temp != null) {
                                fragment.context?.let { it ->
                                    val productEntity = temp
                                    // The fragment, the product and 0 are handed to the dialog as
                                    // its listener.
                                    val listener = ConfirmData(fragment, productEntity, 0)
                                    // Each tap while no dialog is showing builds a fresh dialog,
                                    // replacing the stored one, themed with the fragment's notice
                                    // style.
                                    fragment.progressState = ProtocolDialog(it, temp, listener).apply {
                                        themeRes = fragment.memberNoticeStyle
                                    }
                                }
                            }
                            // Shows whatever dialog progressState holds. If the context was null
                            // and no dialog was ever built, nothing appears.
                            fragment.progressState?.show()
                        } else {
                            // Reached for products that are not subscriptions, or when the
                            // agreement is already ticked.
                            fragment.handlePay(p, channel)
                        }
                    }
                } else {
                    AppLogger.warn("MultProductFragment", "select skuDetail is null")
                }
            }
            else ->  (target as TeamPayActivity).setTab(0)
        }
    }
}
