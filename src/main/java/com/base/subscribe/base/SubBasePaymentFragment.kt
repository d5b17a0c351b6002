/*
 * Base fragment that lists subscription records. onViewCreated finds the RecyclerView and starts
 * fetchData. fetchData asks PaySdk for the records inside lifecycleScope. The subclass gets either
 * fetchDataSuccess or fetchDataFailed. Only a non-empty list sets up the list with the subclass's
 * adapter.
 */
package com.base.subscribe.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.base.subscribe.base.adapter.SubBasePaymentRecordAdapter
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeRecord
import kotlinx.coroutines.launch

abstract class SubBasePaymentFragment : Fragment() {

    var mAdapter: SubBasePaymentRecordAdapter? = null

    var mRecyclerView: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.sub_payment_recycler_view)
        fetchData()
    }

    fun fetchData() {
        lifecycleScope.launch {
            // runCatching turns any exception from the query into the failed branch.
            val result = runCatching { PaySdk.querySubscribeRecord() }
            if (result.isSuccess) {
                // A missing record list counts as a failed fetch
                result.getOrNull()?.toMutableList()?.let { records ->
                    fetchDataSuccess(records)
                    // An empty list still goes to fetchDataSuccess, but it leaves the RecyclerView
                    // without an adapter.
                    if (records.isNotEmpty()) {
                        initRecyclerView(records)
                    }
                } ?: fetchDataFailed()
            } else {
                fetchDataFailed()
            }
        }
    }

    private fun initRecyclerView(records: List<SubscribeRecord>) {
        // The adapter is created once. Later fetches keep the first adapter and do not pass it the
        // new records, but they still reattach it to a new LinearLayoutManager.
        if (mAdapter == null) {
            mAdapter = createPaymentRecordAdapter().apply {
                setData(records)
            }
        }
        mRecyclerView?.let {
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = manager
            it.adapter = mAdapter
        }
    }

    /**
     * The adapter is created at the first non-empty fetch. It receives the records through
     * setData.
     */
    abstract fun createPaymentRecordAdapter(): SubBasePaymentRecordAdapter

    abstract fun fetchDataFailed()

    abstract fun fetchDataSuccess(records: List<SubscribeRecord>)
}
