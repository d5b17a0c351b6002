/*
 * Shows subscription records in a vertical RecyclerView. The adapter is built in onViewCreated and
 * gets a callback that reloads the records. Each resume also reloads them through
 * loadSubRecordFragment, which replaces the adapter's items and toggles the empty view.
 */
package com.tools.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class SubRecordFragment : Fragment() {

    /**
     * Null until onViewCreated runs, and the loader skips list updates while it is null.
     */
    internal var adapter: RecordAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pay_sdk_fragment_sub_record, container, false)
    }

    override fun onResume() {
        super.onResume()
        // No reload is started when the view has already been destroyed.
        view?.let { v ->
            lifecycleScope.launch {
                loadSubRecordFragment(this@SubRecordFragment, v)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Requires an AppCompatActivity host, or the cast throws. The lambda lets the adapter ask
        // for a reload, which runs only while the fragment still has a view.
        adapter = RecordAdapter(requireActivity() as AppCompatActivity, lifecycleScope) {
            this@SubRecordFragment.view?.let { rootView ->
                lifecycleScope.launch {
                    loadSubRecordFragment(this@SubRecordFragment, rootView)
                }
            }
        }
        recyclerView.adapter = adapter
    }

    companion object {
        internal const val initialIndex: Int = 0
    }
}
