/*
 * Resumes a purchase after a login screen returns: on success it reports the locally stored user
 * to the subscription callback, then pays for any pending product.
 */
package app.pay.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.base.subscribe.UserManager

class LoginResultCallback(private val fragment: MultProductFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled or failed login changes nothing.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        fragment.subCallback?.loginSuccess(UserManager.getLocalUserInfo())
        // Without a pending product, only the login is reported.
        val p = fragment.pendingProduct ?: return
        fragment.doPay(p, fragment.pendingPayChannel)
    }
}
