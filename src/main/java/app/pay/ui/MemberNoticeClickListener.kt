/*
 * Routes a click by the type fixed at construction. Type 0 opens the member notice screen using a
 * SubFeatureFragment's context. Type 1 opens the invite screen from MyTeamActivity. Any other type
 * forwards the click to VipAccountDialog's close handler. The target must be of the class its type
 * expects, or the cast throws.
 */
package app.pay.ui

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.base.subscribe.module.product.SubFeatureFragment
import com.torravia.cammark.team.invite.InviteActivity
import com.torravia.cammark.team.mine.MyTeamActivity
import com.tools.pay.ui.VipAccountDialog

class MemberNoticeClickListener : View.OnClickListener {
    private val type : Int
    private val target : View.OnCreateContextMenuListener

    constructor(target : View.OnCreateContextMenuListener, type : Int) : super() {
        this.type = type
        this.target = target

    }

    override fun onClick(view: View) {
        if(this.type != 0) {
            if(this.type != 1) {
                (this.target as VipAccountDialog).onCloseClick(view)
            }
            else {
                val activity = this.target as MyTeamActivity
                activity.startActivity(Intent(activity, InviteActivity::class.java))
            }
        }
        else {
            val fragment = this.target as SubFeatureFragment
            // A fragment that is no longer attached has no context, so the click is then ignored.
            val context = fragment.context
            if(context != null) {
                ContextCompat.startActivity(context, Intent(context, MemberNoticeActivity::class.java), null)
            }
        }
    }
}
