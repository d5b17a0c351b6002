/*
 * Shows the default cancel-auto-renewal dialog. Its layout is inflated in onCreate, and with the
 * back key and outside touches both disabled, a click on the cancel view is the only path that
 * dismisses it.
 */
package com.base.subscribe.template

import android.content.Context
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView

import com.base.subscribe.R
import com.base.subscribe.base.SubBaseCancelRenewalDialog

class SubDefaultCancelRenewalDialog(context: Context) : SubBaseCancelRenewalDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_auto_renewal_layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Must run after setContentView, because the view lookup in initView needs the inflated
        // layout.
        initView()
    }

    private fun initView() {
        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }
}
