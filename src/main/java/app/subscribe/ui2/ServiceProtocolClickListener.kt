/*
 * Colored clickable span for the multi-product fragment; a click opens the VIP service protocol
 * URL with its title string.
 */
package app.subscribe.ui2

import android.view.View
import app.pay.ui.MultProductFragment
import app.util.WebBridgeHandler
import com.base.subscribe.R

class ServiceProtocolClickListener(dialog: MultProductFragment, color: Int) : ColoredClickableSpan(color) {
    private val dialog: MultProductFragment = dialog
    override fun onClick(view: View) {
        val context = dialog.getContext()
        // A fragment that is not attached has no context, so the click is ignored.
        if (context != null) {
            val url = dialog.vipServiceProtocol

            val title = context.getString(R.string.string_protocol_vip_service)

            WebBridgeHandler.openWebPage(context, url, title)
        }
    }
}
