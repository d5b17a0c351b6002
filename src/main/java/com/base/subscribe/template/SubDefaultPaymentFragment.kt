/*
 * Inflates the payment record page, supplies the row adapter, and maps the base class's two fetch
 * outcomes onto one empty hint. A failed fetch and an empty list both show the hint; a non-empty
 * list hides it.
 */
package com.base.subscribe.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.subscribe.R
import com.base.subscribe.base.SubBasePaymentFragment
import com.base.subscribe.base.adapter.SubBasePaymentRecordAdapter
import com.tools.pay.entity.SubscribeRecord

/**
 * The renewal manager's second page: the account's payment records, or a "no record" line when
 * there are none or the query failed.
 */
open class SubDefaultPaymentFragment : SubBasePaymentFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.template_fragment_sub_payment, container, false)
    }

    /**
     * A new adapter on each call; the base class decides when to ask for one.
     */
    override fun createPaymentRecordAdapter(): SubBasePaymentRecordAdapter = DefaultPaymentRecordAdapter()

    override fun fetchDataFailed() = showEmpty(true)

    override fun fetchDataSuccess(records: List<SubscribeRecord>) = showEmpty(records.isEmpty())

    private fun showEmpty(empty: Boolean) {
        // The view is null before it is created and after it is destroyed, so a fetch result
        // arriving then changes nothing.
        view?.findViewById<View>(R.id.sub_payment_empty)?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * Rows inflate item_open_record_layout into BasePaymentViewHolder; everything else about the
     * adapter is inherited.
     */
    class DefaultPaymentRecordAdapter : SubBasePaymentRecordAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePaymentViewHolder {
            return BasePaymentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_open_record_layout, parent, false)
            )
        }
    }
}
