/*
 * A clickable span, drawn in the given color, that opens the fragment's vipRenewalProtocol page
 * titled with the renewal protocol string.
 */
package app.subscribe.ui2

import android.view.View
import app.pay.ui.MultProductFragment
import app.util.WebBridgeHandler
import com.base.subscribe.R

/** 自定义 ClickableSpan */
internal class ProtocolClickSpan(private val fragment: MultProductFragment, color: Int) :
    ColoredClickableSpan(color) {
    override fun onClick(view: View) {
        // A click after the fragment has lost its context does nothing.
        fragment.context?.let { context ->
            val url = fragment.vipRenewalProtocol
            WebBridgeHandler.openWebPage(
                context,
                url,
                context.getString(R.string.string_protocol_renewal)
            )
        }
    }
}
