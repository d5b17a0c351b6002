/*
 * Lists pushed notices. onCreate wires a RecyclerView to an adapter over the shared messages list.
 * Each onResume refetches the first page and swaps it into that list. Read rows are dimmed, and a
 * tap opens MessageDetailActivity with the notice id. Returning from that page triggers onResume
 * again, so the read state is refreshed.
 */
package com.common.pay.push

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.pay.R
import com.tools.pay.PayPush
import com.tools.pay.entity.PushMessage
import kotlinx.coroutines.launch

/**
 * The notice center (settings' message entrance): the first page of the pushed notices, newest as
 * the server sends them; a tap opens the notice in MessageDetailActivity.
 */
class MessageListActivity : AppCompatActivity() {

    /**
     * The adapter's only data; it is replaced as a whole in onResume on the main thread, since
     * lifecycleScope runs there.
     */
    private val messages = mutableListOf<PushMessage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pzsjdk_fragment_msg_list)
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.ai_rv)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = MessageAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so a notice read in the detail page shows as read.
        lifecycleScope.launch {
            // Only page 1 is requested, with up to PAGE_SIZE (20) notices, so a 21st notice never
            // appears.
            val page = PayPush.getMessageList(1, PAGE_SIZE)
            // The list is cleared and refilled before the notify call, so the adapter's count
            // always matches the list.
            messages.clear()
            messages.addAll(page)
            findViewById<RecyclerView>(R.id.ai_rv).adapter?.notifyDataSetChanged()
            // The hint shows only for an empty page; for example, 0 notices makes it visible,
            // while 3 notices hide it.
            findViewById<View>(R.id.ai_empty_txt).visibility = if (page.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.pzsjdk_item_message_tx, parent, false)
            ) {}

        override fun getItemCount(): Int = messages.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.ai_msg_title).text = message.title
            view.findViewById<TextView>(R.id.ai_msg_time).text = message.noticeTime
            view.findViewById<TextView>(R.id.ai_msg_content).text = message.msg
            // Read notices are drawn at 60% opacity, unread ones at full opacity.
            view.alpha = if (message.isRead) 0.6f else 1f
            // The lambda captures this row's message, and each rebind sets a new listener, so a
            // reused row opens its current notice.
            view.setOnClickListener {
                startActivity(Intent(this@MessageListActivity, MessageDetailActivity::class.java)
                    .putExtra(MessageDetailActivity.KEY_NOTICE_ID, message.id))
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
