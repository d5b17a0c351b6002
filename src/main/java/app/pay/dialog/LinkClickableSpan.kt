/*
 * Clickable text span tied to a TeamPayGoOnDialog. A tap runs PayUtils.onDismiss if one is set,
 * and the span text is drawn in the dialog's color resource with no shadow.
 */
package app.pay.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.common.pay.R

import pay.PayUtils2 as PayUtils

class LinkClickableSpan(@JvmField val dialog: TeamPayGoOnDialog) : ClickableSpan() {

    override fun onClick(widget: View) {
        PayUtils.onDismiss?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = dialog.context.resources.getColor(R.color.color_ua)
        ds.clearShadowLayer()
    }
}
