/*
 * Shows subscription records in a list, loaded from PaySdk at most once per view lifecycle. The
 * flags needsLoad and resumed gate each load. onResume starts the load when needsLoad is set.
 * onViewCreated starts it only if resumed is already true and needsLoad is still set.
 * onDestroyView resets both flags so a recreated view loads again. A non-empty result refills the
 * lazily built adapter; a null or empty one hides the list.
 */
package app.renewal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.subscribe.ui2.OpenRecordBinding
import app.subscribe.ui2.SubscribeRecordAdapter
import com.base.subscribe.R
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

class OpenRecordFragment : Fragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    var binding: OpenRecordBinding? = null

    var needsLoad = true
    var resumed = false

    /**
     * Built on first access. If the fragment has no context at that moment, lazy caches the null
     * and it stays null for the fragment's life.
     */
    val adapter: SubscribeRecordAdapter? by lazy {
        context?.run {
            SubscribeRecordAdapter(this)
        }
    }

    fun showRecords(show: Boolean) {
        // Does nothing while binding is null, that is, before onCreateView or after onDestroyView.
        binding?.recyclerView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Queries the records; null or empty results hide the list. An empty result leaves the adapter's
     * previous records untouched.
     */
    suspend fun loadData() {
        PaySdk.querySubscribeRecord()?.let {
            showRecords(it.isNotEmpty())
            if (it.isNotEmpty()) {
                adapter?.run {
                    records.clear()
                    records.addAll(it)
                    notifyDataSetChanged()
                }
            }
        } ?: run {
            showRecords(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_open_record_layout, container, false).run {
            binding = OpenRecordBinding.bind(this)
            this
        }
    }

    override fun onDestroyView() {
        binding = null
        // Resetting here makes the next view load again. Clearing resumed keeps onViewCreated from
        // loading until onResume sets it again.
        needsLoad = true
        resumed = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (needsLoad) {
            // Cleared before launching so a second onResume during the query doesn't start another
            // load.
            needsLoad = false
            lifecycleScope.launch {
                loadData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (resumed && needsLoad) {
            needsLoad = false
            lifecycleScope.launch {
                PaySdk.querySubscribeRecord()?.let {
                    showRecords(it.isNotEmpty())
                    if (it.isNotEmpty()) {
                        adapter?.run {
                            records.clear()
                            records.addAll(it)
                            notifyDataSetChanged()
                        }
                    }
                } ?: run {
                    showRecords(false)
                }
            }
        }
        // Reattached on every view creation, because the lazy adapter outlives each view.
        binding?.recyclerView?.adapter = adapter
        binding?.includeNetErr?.tvNetErrRetry?.setOnClickListener(ViewClickHandler(0, this))
    }
}
