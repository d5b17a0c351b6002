/*
 * A one-argument callback whose action is chosen by type. Type 0 treats the argument as a product
 * list and launches LoadProductsCoroutine for the ProductViewModel target. That coroutine runs in
 * CoroutineHolder.scope on the main dispatcher with CoroutineErrorHandler added. Any other type
 * treats the argument as a Throwable from one-key login. It reports a net_err failure, logs the
 * message, may open SMS login and then closes the login page.
 */
package app.subscribe.ui2

import android.app.Activity
import app.pay.ui.LoadProductsCoroutine
import app.pay.ui.ProductViewModel
import app.watermark.task.CoroutineHolder
import com.base.subscribe.bean.ProductEntity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import phonelogin.OneKeyLoginManager
import phonelogin.ui.LoginLogger
import phonelogin.ui.NoteLoginLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoginResultHandler(
    private val type: Int,
    private val target: Any
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (type) {
            0 -> {
                CoroutineHolder.scope.launch(
                    CoroutineErrorHandler().plus(Dispatchers.Main),
                    block = LoadProductsCoroutine(
                        null,
                        p as List<ProductEntity?>,
                        target as ProductViewModel
                    )
                )
            }

            else -> {
                (p as Throwable).run {
                    PhoneLoginHelper.mPlCallback
                        ?.onLoginFailed("one_key_login", "-1", "-1", "net_err")
                    LoginLogger.logInfo("失败 = ${message.toString()} ")
                    // SMS login opens only when the one-key UI is not hidden, and target must then
                    // be an Activity.
                    if (!PhoneLoginHelper.isHideOneKeyUI) NoteLoginLauncher.startNoteLogin(
                        (target as Activity)
                    )
                    // The close callback and quitLoginPage run whether or not SMS login was
                    // started; a null callback or authHelper is skipped.
                    PhoneLoginHelper.mPlCallback?.onLoginPageClose()
                    OneKeyLoginManager.authHelper?.quitLoginPage()
                }
            }
        }
    }
}
