/*
 * Result handler for the subscription page: on success it opens PayVipUserInfoActivity from the
 * fragment's activity, and on failure it does nothing.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.common.pay.ui.PayVipUserInfoActivity

class OpenVipInfoCallback(val fragment: SettingFragmentView) :
    (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) {
            val context: Context = fragment.requireActivity()
            val intent = Intent(context, PayVipUserInfoActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // which this check supplies.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
