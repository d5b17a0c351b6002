/*
 * A clickable text span that opens a protocol web page when tapped, with the page chosen by type.
 * Type 0 reads the VIP service protocol link from a MultProductFragment host. Any other type reads
 * the renewal protocol link from a VipExitDetainmentDialog host. If the host does not match its
 * type, the cast fails on click.
 */
package app.subscribe.ui2

import android.view.View
import androidx.fragment.app.Fragment
import app.pay.ui.MultProductFragment
import app.util.WebBridgeHandler
import com.base.subscribe.R
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

class ProtocolLinkClickListener(
    private val host: Fragment,
    color: Int,
    private val type: Int,
) : ColoredClickableSpan(color) {

    override fun onClick(widget: View) {
        when (type) {
            /**
             * 会员服务协议
             */
            0 -> {
                // Nothing opens when the fragment has no context, for example once it is detached.
                with(host as MultProductFragment) {
                    context?.let { ctx ->
                        WebBridgeHandler.openWebPage(
                            ctx,
                            vipServiceProtocol,
                            ctx.getString(R.string.string_protocol_vip_service)
                        )
                    }
                }
            }
            /**
             * 自动续费协议
             */
            else -> {
                with(host as VipExitDetainmentDialog) {
                    context?.let { ctx ->
                        WebBridgeHandler.openWebPage(
                            ctx,
                            vipRenewalProtocol,
                            ctx.getString(R.string.string_protocol_renewal)
                        )
                    }
                }
            }
        }
    }
}
