/*
 * Clickable span drawn in the given color; a click opens the protocol dialog's renewal protocol
 * URL as a web page titled with the renewal protocol string.
 */
package app.subscribe.ui2

import android.view.View
import com.base.subscribe.R
import app.util.WebBridgeHandler
import subscribe.ui.ProtocolDialog

class RenewalProtocolClickListener(dialog: ProtocolDialog, color: Int): ColoredClickableSpan(color) {
    private val dialog = dialog

    override fun onClick(view: View) {
        val dlg = dialog
        val url = dlg.vipRenewalProtocol
        val title = dlg.getStringFromRes(R.string.string_protocol_renewal)
        WebBridgeHandler.openWebPage(dlg.getContext(), url, title)
    }
}
