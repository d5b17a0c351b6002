/*
 * Shows a dialog with a message and two buttons, bound from one inflated layout on first use of
 * binding. Setting the content view in init forces that inflation during construction. Init also
 * wires the buttons to the optional listeners, and the setters change the button and message text
 * afterwards.
 */
package app.pay.ui2

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.pay.binding.ConfirmDialogBinding
import com.common.pay.R

/**
 * Dialog for confirm multi purpose.
 */
class ConfirmDialog(context: Context) : Dialog(context) {
    val binding: ConfirmDialogBinding by lazy {
        val view = layoutInflater.inflate(R.layout.pzsjdk_pay_layout_confirm_dialog, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.confirm_cancel_btn
        val cancelBtn = ViewBindings.findChildViewById<TextView>(view, id)
        if (cancelBtn != null) {
            id = R.id.confirm_message
            val message = ViewBindings.findChildViewById<TextView>(view, id)
            if (message != null) {
                id = R.id.confirm_ok_btn
                val okBtn = ViewBindings.findChildViewById<TextView>(view, id)
                if (okBtn != null) {
                    return@lazy ConfirmDialogBinding(view as CardView, cancelBtn, message, okBtn)
                }
            }
        }
        // Reached when any of the three views is missing; id then holds the first one not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        const val INITIAL_ID = 0
    }

    var onConfirmListener: ((dialog: Dialog) -> Boolean)? = null
    var onCancelListener: ((dialog: Dialog) -> Boolean)? = null

    init {
        window?.setBackgroundDrawableResource(R.color.colorTranslate)
        setContentView(binding.root)
        binding.confirmOkBtn.setOnClickListener {
            // The listener's Boolean result is discarded. With no listener set, a click on the
            // confirm button does nothing, not even dismiss.
            onConfirmListener?.invoke(this) ?: false
        }
        binding.confirmCancelBtn.setOnClickListener {
            // Without a cancel listener the button dismisses the dialog; when one is set,
            // dismissing is left to it.
            onCancelListener?.invoke(this) ?: dismiss()
        }
    }

    fun setCancelText(@StringRes text: Int) {
        binding.confirmCancelBtn.setText(text)
    }

    fun setMessageText(@StringRes message: Int) {
        binding.confirmMessage.setText(message)
    }

    fun setConfirmText(@StringRes text: Int) {
        binding.confirmOkBtn.setText(text)
    }
}
