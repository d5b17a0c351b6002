/*
 * Click callback bound to an exit detainment dialog; its invoke body is empty, so a click has no
 * effect.
 */
package app.subscribe.ui2

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

class ExitDialogClickListener(val dialog: VipExitDetainmentDialog): (View) -> Unit {
    override fun invoke(view: View) {
    }
}
