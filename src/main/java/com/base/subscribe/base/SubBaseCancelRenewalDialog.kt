/*
 * Base dialog for cancelling a renewal. On each onStart it finds the renewal_cancel view in the
 * subclass's layout and sends its clicks, through DebounceClickListener, to onClickCancelRenewal.
 */
package com.base.subscribe.base

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.StyleRes
import com.base.subscribe.R
import app.util2.DebounceClickListener
import kotlin.jvm.internal.Ref

abstract class SubBaseCancelRenewalDialog : Dialog {

    var vCancelRenewal: View? = null

    var onClickCancelRenewal: (() -> Unit)? = null

    constructor(context: Context) : this(context, R.style.SubDialogStyle)

    constructor(context: Context, @StyleRes styleRes: Int) : super(context, styleRes)

    override fun onStart() {
        super.onStart()
        // The lookup runs again on every onStart. If the layout has no renewal_cancel view,
        // vCancelRenewal is null and no listener is set.
        vCancelRenewal = findViewById(R.id.renewal_cancel)
        vCancelRenewal?.setOnClickListener(
            DebounceClickListener(Ref.LongRef(), 1000) {
                // The callback is read when the click happens, so it can be set or replaced after
                // the dialog has started.
                onClickCancelRenewal?.invoke()
            }
        )
    }
}
