/*
 * A dialog callback that calls logoutWechat on the activity's view model and always returns false.
 */
package com.torravia.cammark.team.pay

import android.app.Dialog

class DialogDismissHandler(private val activity: TeamPayActivity) :
    (Dialog) -> Boolean {
    override fun invoke(dialog: Dialog): Boolean {
        activity.viewModel.logoutWechat()
        return false
    }
}
