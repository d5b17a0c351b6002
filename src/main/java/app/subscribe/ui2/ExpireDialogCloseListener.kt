/*
 * Close handler for the expire dialog: it dismisses the dialog first and then tells the dialog's
 * callback, if one is set, through clickClose.
 */
package app.subscribe.ui2

import android.view.View
import com.base.subscribe.module.product.dialog.VipExpireDialog

class ExpireDialogCloseListener(dialog: VipExpireDialog): (View) -> Unit {
    private val dialog = dialog
    override fun invoke(view: View) {
        dialog.dismiss()
        val callback = dialog.callback
        if (callback != null) {
            callback.clickClose()
        }
    }
}
