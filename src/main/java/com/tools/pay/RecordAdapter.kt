/*
 * Binds subscription records into a RecyclerView and runs the refund flow from each row's button.
 * The caller fills the public items list and notifies the adapter. Binding decides, per channel,
 * whether the refund row shows and whether it can be clicked. A click either hands the record to
 * the configured contact callback or asks for confirmation. After confirmation it runs the refund
 * on the lifecycle scope, shows the result, and calls onReload when that dialog closes.
 */
package com.tools.pay

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.entity.SubscribeRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecordAdapter(
    private val activity: AppCompatActivity,
    scope: LifecycleCoroutineScope,
    private val onReload: () -> Unit
) : RecyclerView.Adapter<RecordAdapter.SubscribeViewHolder>() {

    /**
     * Kept as a plain CoroutineScope. Coroutines launched on it still belong to the lifecycle
     * scope that was passed in, so they are cancelled when that lifecycle is destroyed.
     */
    private val scope: CoroutineScope = scope

    val items = ArrayList<SubscribeRecord>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SubscribeViewHolder, position: Int) {
        val data = items[position]
        holder.title.text = data.title
        holder.startTime.text = data.vipStartTimeStr
        holder.endTime.text = data.vipEndTimeStr
        holder.appName.text = data.appName
        holder.payChannel.text = data.channelStr
        holder.payTime.text = data.payTimeStr
        holder.orderId.text = data.transactionId

        // Most channels only offer a refund on the first record
        val showRefund = when (data.channel) {
            0, 1, 5, 15,
            8 -> position == 0
            7 -> true
            else -> false
        }

        val refundText = when (data.refundOrderStatus) {
            0 -> "退款中"
            1 -> "退款成功"
            2 -> "退款失败"
            3 -> "申请退款"
            else -> "会员已过期"
        }

        holder.refund.text = refundText
        // The button is clickable only when vipExpireStatus is 1 and the status is 3. Every other
        // case shows its label on a disabled button.
        holder.refund.isEnabled = (data.vipExpireStatus == 1) && (data.refundOrderStatus == 3)
        holder.refundGroup.visibility = if (showRefund) View.VISIBLE else View.GONE

        // The listener is set again on each bind, so a recycled holder acts on the record it
        // currently shows.
        holder.refund.setOnClickListener { handleRefundClick(data, this, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewHolder {
        val view = activity.layoutInflater.inflate(R.layout.pay_sdk_sub_item, parent, false)
        return SubscribeViewHolder(view)
    }

    companion object {
        private fun handleRefundClick(item: SubscribeRecord, adapter: RecordAdapter, view: View) {
            val is365 = item.channel == 5 && item.skuDays >= 365
            val isChinaTelecom = item.channel == 7
            val isChinaUnicom = item.channel == 8

            // These records skip the in-app refund and go to uiBridge.showRefundContact. If no
            // bridge or callback is configured, the click does nothing.
            if (is365 || isChinaTelecom || isChinaUnicom) {
                val config = PaySdk.payConfig
                val ui = config.uiBridge
                val callback = ui?.showRefundContact
                callback?.invoke(adapter.activity, item)
            } else {
                PayActionHelper(adapter.activity)
                    .setMessage(adapter.activity.getString(R.string.pay_sdk_refund_prompt))
                    .setPositiveButton(adapter.activity.getString(R.string.ok)) {
                        startRefund(adapter, item, it)
                    }
                    .show()
            }
        }

        private fun startRefund(adapter: RecordAdapter, item: SubscribeRecord, view: View) {
            PaySdk.showLoading(adapter.activity)
            // Loading is shown before the launch and hidden once the refund call returns, whether
            // it succeeded or failed.
            adapter.scope.launch {
                val orderId = item.payOrderId ?: ""
                val response = PaySdk.refund(orderId, item.channel)
                PaySdk.hideLoading(adapter.activity)

                val pref = response?.message

                val msg = if (pref != null && pref.isSuccess) {
                    adapter.activity.getString(R.string.pay_sdk_refund_success)
                } else {
                    var message = response?.message?.messageInfo ?: ""
                    // Server text that is empty or starts with "H" is replaced by the generic
                    // failure string. Any other text is shown as it is.
                    if (message.isEmpty() || message.startsWith("H")) {
                        message = adapter.activity.getString(R.string.pay_sdk_refund_fail)
                    }
                    message
                }

                val helper = PayActionHelper(adapter.activity)
                val dialog = helper.setMessage(msg)
                    .setNegativeButton(adapter.activity.getString(R.string.ok), null)
                // Reloading on dismiss refreshes the list after both success and failure.
                dialog.setOnDismissListener { adapter.onReload() }
                dialog.show()
            }
        }
    }

    class SubscribeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.sub_title)
        val startTime: TextView = itemView.findViewById(R.id.start_time)
        val endTime: TextView = itemView.findViewById(R.id.end_time)
        val appName: TextView = itemView.findViewById(R.id.name)
        val payChannel: TextView = itemView.findViewById(R.id.pay_channel)
        val payTime: TextView = itemView.findViewById(R.id.pay_time)
        val orderId: TextView = itemView.findViewById(R.id.order)
        val refund: TextView = itemView.findViewById(R.id.refund)
        val refundGroup: Group = itemView.findViewById(R.id.refund_group)
    }
}
