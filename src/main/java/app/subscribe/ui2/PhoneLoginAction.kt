/*
 * Picks one of two handlers by type. Type 0 takes a Throwable, logs its message and launches
 * ProductViewModel.fetchProduct on the Main dispatcher in AppScopes.scope with
 * CoroutineErrorHandler. Any other type takes a View, tells PhoneLoginHelper's callback, if one is
 * set, that SMS login was cancelled, then finishes the PlPhoneInputFrag's activity.
 */
package app.subscribe.ui2

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pay.ui.ProductViewModel
import app.watermark.task.CoroutineHolder as AppScopes

class PhoneLoginAction(
    private val type: Int,
    private val target: Any
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val it = obj as Throwable
                AppLogger.log("MultProductViewModel", "fetchProduct 异常 = " + (it.message ?: ""))
                val viewModel = target as ProductViewModel
                AppScopes.scope.launch(CoroutineErrorHandler() + Dispatchers.Main) {
                    viewModel.fetchProduct()
                }
            }
            else -> {
                obj as View
                // Any exception in this block, such as requireActivity on a detached fragment, is
                // swallowed.
                try {
                    val callback = PhoneLoginHelper.mPlCallback
                    if (callback != null) {
                        callback.onLoginCancel("sms_login")
                    }
                    (target as PlPhoneInputFrag).requireActivity().finish()
                } catch (e: Exception) {
                }
            }
        }
    }
}
