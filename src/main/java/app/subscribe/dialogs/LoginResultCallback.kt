/*
 * Handles the login screen's result for a subscription dialog. On RESULT_OK it passes the local
 * user info, if present, to the dialog's callback. It then resumes the payment the dialog stored
 * before login. Any other result code does nothing.
 */
package app.subscribe.dialogs

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.base.subscribe.UserManager
import com.base.subscribe.dialog.BaseSubDialog

class LoginResultCallback(private val dialog: BaseSubDialog) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            UserManager.getLocalUserInfo()?.let { dialog.callback?.loginSuccess(it) }
            val product = dialog.pendingProduct
            // With no pending product, login only notifies the callback.
            if (product != null) {
                dialog.doPay(product, dialog.pendingChannel)
            }
        }
    }
}
