/*
 * Click handler that dismisses the exit-detainment dialog, then reports the close to its callback
 * if one is set.
 */
package app.subscribe.ui2

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

/**
 * 关闭弹窗的 Action 处理类
 */
class DialogCloseAction(private val dialog: VipExitDetainmentDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        dialog.callback?.clickClose()
    }
}
