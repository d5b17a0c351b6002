/*
 * Colored span that opens the fragment's VIP service protocol page under the VIP service title.
 * When the fragment has no context, the click does nothing.
 */
package app.subscribe.ui2

import app.util.WebBridgeHandler
import android.view.View
import app.pay.ui.SingleProductFragment
import com.base.subscribe.R
import com.base.subscribe.module.web.WebClientActivity

/**
 * VIP 服务协议点击监听器类
 */
class UserProtocolClickListener(private val fragment: SingleProductFragment) :
    ColoredClickableSpan() {
    override fun onClick(view: View) {
        fragment.context?.run {
            WebBridgeHandler.openWebPage(
                this,
                fragment.vipServiceProtocol,
                getString(R.string.string_protocol_vip_service)
            )
        }
    }
}
