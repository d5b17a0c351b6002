/*
 * Shows a network error prompt that the back key and outside touches cannot close, so the user
 * must press a button. Cancel only dismisses. Retry dismisses first and then calls onRetry, so the
 * retry runs after this dialog is closed.
 */
package app.subscribe.dialogs

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.base.subscribe.R
import app.ui.dialog.BaseDialog
import app.subscribe.ui2.setOnSafeClickListener

class NetErrorDialog(context: Context, val onRetry: () -> Unit) : BaseDialog(context, R.style.AppDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        setContentView(R.layout.net_error_dialog_layout)
        findViewById<AppCompatTextView>(R.id.net_error_tv_cancel).setOnSafeClickListener {
            this.dismiss()
        }
        findViewById<AppCompatTextView>(R.id.net_error_tv_retry).setOnSafeClickListener {
            this.dismiss()
            onRetry()
        }
    }
}
