/*
 * Lists subscription records in a RecyclerView through RecordAdapter. onCreate builds the list and
 * starts the first load. The adapter gets a callback that runs the same load again. Each load
 * calls loadSubRecordActivity with this activity inside lifecycleScope, so it is cancelled when
 * the activity is destroyed.
 */
package com.tools.pay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tools.pay.R
import com.tools.pay.RecordAdapter
import com.tools.pay.loadSubRecordActivity

import kotlinx.coroutines.launch

/**
 * 订阅记录页 —— RecyclerView 列表，由 [RecordAdapter] 展示；
 * 适配器回调时重新加载数据。
 */
class SubRecordActivity : AppCompatActivity() {

  /**
   * Assigned in onCreate before the first load starts; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var adapter: RecordAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.statusBarColor = ContextCompat.getColor(this, R.color.pay_page_bg)
    window.decorView.apply {
      systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    setContentView(R.layout.pay_sdk_sub_list)
    findViewById<View>(R.id.back).setOnClickListener { onBackClick(it) }

    val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(this)
    // The lambda lets the adapter ask for a reload through loadPageImp.
    adapter = RecordAdapter(this, lifecycleScope, { loadPageImp() })
    recyclerView.adapter = adapter

    loadPageImp()
  }

  private fun loadPageImp() {
    // Each call launches a new coroutine; overlapping calls are not merged here.
    lifecycleScope.launch { loadSubRecordActivity(this@SubRecordActivity) }
  }

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, SubRecordActivity::class.java).apply {
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  /**
   * Takes a View so it matches a click-handler signature; the view itself is ignored.
   */
  fun onBackClick(@Suppress("UNUSED_PARAMETER") v: View) {
    onBackPressed()
  }

}
