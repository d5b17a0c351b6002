/*
 * Colored span on the exit-detainment dialog. It opens the dialog's VIP service protocol in a web
 * page titled with the VIP service string, and does nothing if the dialog's context is null.
 */
package app.subscribe.ui2

import app.util.WebBridgeHandler
import android.view.View
import com.base.subscribe.R
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.base.subscribe.module.web.WebClientActivity

/**
 * VIP 服务协议列表监听器类
 */
class VipServiceClickListener(
    private val dialog: VipExitDetainmentDialog,
    mColor: Int
) : ColoredClickableSpan(mColor) {
    override fun onClick(view: View) {
        dialog.context?.run {
            WebBridgeHandler.openWebPage(
                this,
                dialog.vipServiceProtocol,
                getString(R.string.string_protocol_vip_service)
            )
        }
    }
}
