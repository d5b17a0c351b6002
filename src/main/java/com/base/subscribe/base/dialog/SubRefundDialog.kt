/*
 * Shows a full-width dialog that either opens the phone dialer prefilled with phoneNum or closes.
 * onCreate sets the layout and window size, then initView wires both buttons. Back presses and
 * outside taps are disabled, so these buttons are the only way to close it.
 */
package com.base.subscribe.base.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.base.subscribe.R
import android.app.Dialog
import app.subscribe.ui2.setOnSafeClickListener

class SubRefundDialog(
    context: Context,
    val phoneNum: String,
) : Dialog(context, R.style.AppDialog) {

    private fun initView() {
        findViewById<View>(R.id.tvToRefund).setOnSafeClickListener {
            val context = it.context
            // Any exception from starting the dialer is ignored, and the dialog is dismissed
            // either way.
            try {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:$phoneNum")
                context.startActivity(dialIntent)
            } catch (ace: Exception) {
            }
            dismiss()
        }
        findViewById<View>(R.id.tvRefundCancel).setOnSafeClickListener {
            cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(R.layout.dialog_renfund)
        window?.let {
            it.attributes.let { p ->
                p.width = WindowManager.LayoutParams.MATCH_PARENT
                p.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        // This runs after setContentView so that findViewById can find the buttons.
        initView()
    }
}
