/*
 * When invoked, ticks the protocol checkbox on the given login activity, logs the call, and then
 * starts Alipay login through PaySdk with a listener built on that activity.
 */
package app.subscribe.ui2

import app.listeners.AliLoginListener
import com.base.subscribe.module.login.ALiLoginActivity
import com.tools.pay.PaySdk

/**
 * Alipay 登录 Action 处理类
 */
class AliPayLoginAction(private val activity: ALiLoginActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            viewBinding.cbProtocol.isChecked = true
            AppLogger.info("ALiLoginActivity", "call login method")
            PaySdk.loginAlipay(
                this,
                AliLoginListener(this)
            )
        }
    }
}
