/*
 * Colored clickable span on a ProtocolDialog. On click it opens the dialog's VIP service protocol
 * URL in a web page titled with the VIP service string resource, and it makes no blank check on
 * the URL.
 */
package app.subscribe.ui2

import app.util.WebBridgeHandler
import android.view.View
import subscribe.ui.ProtocolDialog
import com.base.subscribe.R
import com.base.subscribe.module.web.WebClientActivity

/**
 * VIP 列表服务协议监听器类2
 */
class ProtocolLinkClickListener2(
    private val fragment: ProtocolDialog,
    color: Int
) : ColoredClickableSpan(color) {

    override fun onClick(view: View) {
        WebBridgeHandler.openWebPage(
            fragment.context,
            fragment.vipServiceProtocol,
            fragment.getStringFromRes(R.string.string_protocol_vip_service)
        )
    }
}
