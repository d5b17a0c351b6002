/*
 * Dialog action that clears the test VIP state through PaySdkManager. Once the callback runs, it
 * refetches the user in the activity's lifecycle scope and shows a success toast if the user is no
 * longer VIP.
 */
package app.common2

import android.app.Dialog
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.PaySdkManager
import com.torravia.cammark.AboutActivity
import com.torravia.cammark.R
import kotlinx.coroutines.launch
import pay.PayUtils2

class ClearTestVipDialogAction(val activity: AboutActivity) : (Dialog) -> Boolean {
    override fun invoke(dialog: Dialog): Boolean {
        PaySdkManager.clearTestVip {
            activity.lifecycleScope.launch {
                val user = PayUtils2.fetchUser()
                // No toast appears when the fetch returns null or the user is still VIP.
                if (user != null && !user.isVip) {
                    Toast.makeText(activity, R.string.clear_test_vip_success, Toast.LENGTH_SHORT).show()
                }
            }
        }
        return false
    }
}
