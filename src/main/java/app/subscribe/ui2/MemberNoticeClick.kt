/*
 * A clickable span that opens MemberNoticeActivity from the owning BindAccountDialog's context
 * when it is tapped.
 */
package app.subscribe.ui2

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.subscribe.dialogs.BindAccountDialog
import com.base.subscribe.module.notice.MemberNoticeActivity

class MemberNoticeClick(private val holder: BindAccountDialog) :
    ColoredClickableSpan() {
    override fun onClick(widget: View) {
        // The context is read from the dialog at click time, not at construction.
        val noticeContext = holder.context
        val intent = Intent(noticeContext, MemberNoticeActivity::class.java)
        ContextCompat.startActivity(noticeContext, intent, null)
    }
}
