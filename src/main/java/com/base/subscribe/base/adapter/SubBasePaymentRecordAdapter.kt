/*
 * Lists subscription payment records, one row each, with the VIP start and end, app name, channel,
 * pay time and transaction id. Rows come from records, which setData replaces wholesale. Each bind
 * calls the holder's onBind to fill the standard fields, then externalBind so subclasses can add
 * their own binding with the row position. The class is abstract, so a subclass must create the
 * holders.
 */
package com.base.subscribe.base.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.subscribe.R
import com.tools.pay.entity.SubscribeRecord

/**
 * 支付记录适配器
 */
abstract class SubBasePaymentRecordAdapter :
    RecyclerView.Adapter<SubBasePaymentRecordAdapter.BasePaymentViewHolder>() {

    val records = mutableListOf<SubscribeRecord>()

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * Copies the given list into records but does not notify the adapter, so the list only redraws
     * after the caller triggers a notify call.
     */
    fun setData(data: List<SubscribeRecord>) {
        records.clear()
        records.addAll(data)
    }

    override fun onBindViewHolder(holder: BasePaymentViewHolder, position: Int) {
        holder.onBind(records[position])
        // externalBind runs after onBind, so an override can change any text onBind has just set.
        holder.externalBind(records[position], position)
    }

    open class BasePaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * 生效日期
         */
        var tvEffectiveDate: TextView? = null

        /**
         * 失效日期
         */
        var tvExpireDate: TextView? = null

        /**
         * VIP名称
         */
        var tvVipName: TextView? = null

        /**
         * 支付渠道
         */
        var tvPayChannel: TextView? = null

        /**
         * 支付日期
         */
        var tvPayDate: TextView? = null

        /**
         * 订单号
         */
        var tvOrderNumber: TextView? = null

        /**
         * A view id missing from the item layout leaves its field null, and onBind then skips that
         * field.
         */
        init {
            tvEffectiveDate = view.findViewById<TextView>(R.id.record_effective_date)
            tvExpireDate = view.findViewById<TextView>(R.id.record_expire_date)
            tvVipName = view.findViewById<TextView>(R.id.record_vip_name)
            tvPayChannel = view.findViewById<TextView>(R.id.record_pay_channel)
            tvPayDate = view.findViewById<TextView>(R.id.record_pay_date)
            tvOrderNumber = view.findViewById<TextView>(R.id.record_order_number)
        }

        /**
         * Every value is shown as the record already holds it, with no formatting here.
         */
        open fun onBind(record: SubscribeRecord) {
            tvEffectiveDate?.text = record.vipStartTimeStr
            tvExpireDate?.text = record.vipEndTimeStr
            tvVipName?.text = record.appName
            tvPayChannel?.text = record.channelStr
            tvPayDate?.text = record.payTimeStr
            tvOrderNumber?.text = record.transactionId
        }

        /**
         * Empty by default: a hook for subclasses that need the row position.
         */
        open fun externalBind(record: SubscribeRecord, position: Int) {
        }
    }
}
