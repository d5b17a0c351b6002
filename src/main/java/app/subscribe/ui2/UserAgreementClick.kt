/*
 * A clickable span that opens the dialog's renewalLabel as a web page, titled with the
 * renewal-protocol string.
 */
package app.subscribe.ui2

import android.view.View
import app.subscribe.ui.SubscribeRenewalDialog
import app.util.WebBridgeHandler
import com.base.subscribe.R

class UserAgreementClick(private val holder: SubscribeRenewalDialog) : ColoredClickableSpan() {

    override fun onClick(widget: View) {
        val protocolUrl = holder.renewalLabel
        val protocolTitle = holder.context.getString(R.string.string_protocol_renewal)
        // A blank renewalLabel makes the tap do nothing.
        if (protocolUrl.isNotBlank()) {
            WebBridgeHandler.openWebPage(holder.context, protocolUrl, protocolTitle)
        }
    }
}
