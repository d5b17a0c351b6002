/*
 * Clickable text span that shows the fragment's auto-renewal notice dialog. The dialog is created
 * once with the fragment's style and stored on the fragment, so later clicks reuse it.
 */
package app.subscribe.ui2

import android.text.style.ClickableSpan
import android.view.View
import app.pay.ui.MultProductFragment
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog

/**
 * 自动续费协议列表监听器类
 */
class AutoRenewalSpan(private val fragment: MultProductFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A detached fragment has no context, so the click does nothing.
        val mContext = fragment.context ?: return
        if (fragment.renewalNoticeDialog == null) {
            val dialog = AutoRenewalNoticeDialog(mContext)
            dialog.themeStyle = fragment.autoRenewalNoticeStyle
            fragment.renewalNoticeDialog = dialog
        }
        fragment.renewalNoticeDialog?.let {
            it.show()
        }
    }
}
