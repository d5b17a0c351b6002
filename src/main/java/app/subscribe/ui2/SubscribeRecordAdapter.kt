/*
 * Recycler adapter that shows subscription records as rows of text. Callers fill the public
 * records list, which also sets the item count. Each row inflates item_open_record_layout and
 * wraps its binding in a BindingViewHolder. On bind, the row's text views get the record's start
 * and end times, app name, payment channel, payment time and transaction id.
 */
package app.subscribe.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.tools.pay.entity.SubscribeRecord

class SubscribeRecordAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = ctx
    val records: MutableList<SubscribeRecord> = mutableListOf<SubscribeRecord>()
    override fun getItemCount(): Int {
        return records.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only creates BindingViewHolder instances.
        val viewHolder = holder as BindingViewHolder
        val record = records.get(i)

        with(viewHolder) {
            binding.tvVipRecordTakeEffectTime.text = record.vipStartTimeStr
            binding.tvVipRecordExpireTime.text = record.vipEndTimeStr
            binding.tvVipRecordMemName.text = record.appName
            binding.tvVipRecordPayWay.text = record.channelStr
            binding.tvVipRecordPayTime.text = record.payTimeStr
            binding.tvVipRecordOrderNum.text = record.transactionId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_open_record_layout, parent, false)
        return BindingViewHolder(OpenRecordItemBinding.bind(inflate))
    }
}
