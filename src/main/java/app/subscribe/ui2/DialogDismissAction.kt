/*
 * A one-argument callback that ignores its argument; for any type other than 0 it casts target to
 * LoginWarnDialog and dismisses it.
 */
package app.subscribe.ui2

import android.view.View
import com.base.subscribe.module.product.dialog.VipExpireDialog
import phonelogin.ui.LoginWarnDialog

/** dialog 消失 */
internal class DialogDismissAction(
    private val target: View.OnCreateContextMenuListener,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(view: Any?) {
        when (type) {
            0 -> (target as VipExpireDialog).apply {

            }

            else -> (target as LoginWarnDialog).dismiss()
        }
    }
}
