/*
 * Clickable span that opens a protocol page in the in-app web view, chosen by type. Type 0
 * requires a SubscribeRenewalDialog and opens its VIP service page; any other value requires a
 * LoginAlertDialog and opens its user protocol page.
 */
package app.subscribe.ui2

import app.util.WebBridgeHandler
import android.app.Dialog
import android.view.View
import app.subscribe.ui.SubscribeRenewalDialog
import app.listeners.LoginAlertDialog
import com.base.subscribe.R
import com.base.subscribe.module.web.WebClientActivity

/**
 * 用户协议跳转监听
 */
class ProtocolClickListener(private val dialog: Dialog, val type: Int) :
    ColoredClickableSpan() {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                run {
                    // This cast throws ClassCastException when type 0 is paired with a dialog of
                    // another kind.
                    val renewalDialog = dialog as SubscribeRenewalDialog
                    //跳转VIP服务协议
                    val url = renewalDialog.vipServiceLabel
                    val title = dialog.context.getString(R.string.string_protocol_vip_service)
                    // A blank URL leaves the click with no effect.
                    if (url.isNotBlank()) {
                        WebBridgeHandler.openWebPage(renewalDialog.context, url, title)
                    }
                }
            }
            else -> {
                run {
                    // This cast throws ClassCastException unless the dialog is a LoginAlertDialog.
                    // Here, unlike the type 0 case, the URL is opened without any blank check.
                    val loginDialog = dialog as LoginAlertDialog
                    // 打开用户协议界面
                    WebBridgeHandler.openWebPage(
                        loginDialog.context,
                        loginDialog.protocolUrl, loginDialog.context.getString(
                            R.string.str_user_protocol
                        )
                    )
                }
            }
        }
    }
}
