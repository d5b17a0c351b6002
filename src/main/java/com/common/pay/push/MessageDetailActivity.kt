/*
 * Shows one pushed notice. The notice id comes from the KEY_NOTICE_ID extra, and a lifecycle-bound
 * coroutine fetches the notice from PayPush. It then fills the title, time and content, and marks
 * the notice read if it was unread.
 */
package com.common.pay.push

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.pay.ui.ActionClickListener2
import com.common.pay.R
import com.tools.pay.PayPush
import kotlinx.coroutines.launch

/**
 * One notice of the notice center, loaded by its id; opening it marks it read on the server.
 */
class MessageDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pzsjdk_fragment_msg_detail)
        findViewById<android.view.View>(R.id.back).setOnClickListener(ActionClickListener2(this, 2))
        // Without the extra, no fetch runs and the page stays blank; the back button still works.
        val noticeId = intent.getStringExtra(KEY_NOTICE_ID) ?: return
        lifecycleScope.launch {
            // A null result leaves the views empty. The coroutine is cancelled with the activity,
            // so a closed page is never filled.
            val message = PayPush.getMessageById(noticeId) ?: return@launch
            findViewById<TextView>(R.id.ai_msg_title).text = message.title
            findViewById<TextView>(R.id.ai_msg_time).text = message.noticeTime
            findViewById<TextView>(R.id.ai_msg_content).text = message.msg
            // Only unread notices are marked, so reopening a notice sends no second request.
            if (!message.isRead) PayPush.markRead(message.id)
        }
    }

    companion object {
        const val KEY_NOTICE_ID = "notice_id"
    }
}
