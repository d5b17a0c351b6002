package com.tools.pay.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.base.subscribe.module.login.ALiLoginActivity

/**
 * The VIP account dialog's buttons (LoginClickListener, MemberNoticeClickListener): login opens the
 * login page and closes the dialog, close only closes it.
 */
class VipAccountDialog(context: Context) : Dialog(context) {

    fun onLoginClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // NEW_TASK lets this start from a context that is not an Activity, which Android otherwise
        // refuses.
        context.startActivity(Intent(context, ALiLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The dialog closes right after the start call, without waiting for the login outcome.
        dismiss()
    }

    fun onCloseClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }
}
