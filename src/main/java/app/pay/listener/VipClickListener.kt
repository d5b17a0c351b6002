/*
 * Handles a click on the VIP entry: VIP users with an active subscription open the renewal
 * manager, while other VIP users and non-VIP users each see a different short toast.
 */
package app.pay.listener

import android.view.View
import android.widget.Toast
import com.common.pay.R
import com.common.pay.sub.SubRenewalManagerActivity
import com.common.pay.ui.PayVipUserInfoActivity
import com.tools.pay.entity.User
import kotlin.jvm.internal.Ref

class VipClickListener(
    private val user:User,
    private val isOnSubscribe:Ref.BooleanRef,
    private val activity: PayVipUserInfoActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        if (user.isVip) {
            // The shared ref is read at click time, so a value written into it after construction
            // is honoured.
            if (isOnSubscribe.element) {
                SubRenewalManagerActivity.RenewalManagerLauncher.start(v!!.context)
            } else {
                Toast.makeText(activity, activity.getString(R.string.pzsjdk_str_pay_no_sub_manager), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.pzsjdk_pay_str_not_vip), Toast.LENGTH_SHORT).show()
        }
    }
}
