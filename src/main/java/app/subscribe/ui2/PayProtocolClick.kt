/*
 * A clickable span that opens the fragment's vipRenewalProtocol through WebBridgeHandler, titled
 * with the renewal-protocol string.
 */
package app.subscribe.ui2

import android.view.View
import app.pay.ui.SingleProductFragment
import app.util.WebBridgeHandler
import com.base.subscribe.R

/**
 * 点击协议
 */
class PayProtocolClick(private val fragment: SingleProductFragment) : ColoredClickableSpan() {

    override fun onClick(view: View) {
        val openContext = fragment.context
        // Taps that arrive after the fragment detaches find no context and do nothing.
        if (openContext != null) {
            WebBridgeHandler.openWebPage(openContext, fragment.vipRenewalProtocol,
                openContext.getString(R.string.string_protocol_renewal))
        }
    }
}
