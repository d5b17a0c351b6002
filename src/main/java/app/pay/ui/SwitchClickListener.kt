/*
 * Routes a click by the type fixed at construction, casting the untyped target to the class that
 * type needs. Type 0 finishes the SubFeatureFragment's activity. Type 1 reports a
 * notification-center click and opens MessageListActivity from the settings view's context. Type 2
 * opens the invite screen from MyTeamActivity. Any other value forwards to SubRecordActivity's
 * back handler. A target of the wrong class throws ClassCastException.
 */
package app.pay.ui

import android.content.Intent
import android.view.View
import com.base.subscribe.module.product.SubFeatureFragment
import com.common.pay.push.MessageListActivity
import com.torravia.cammark.team.invite.InviteActivity
import com.torravia.cammark.team.mine.MyTeamActivity
import com.tools.pay.ui.SubRecordActivity
import app.settings.SettingFragmentView
import pay.PayUtils2

class SwitchClickListener : View.OnClickListener {
    private val type : Int
    private val target : Any

    constructor(type : Int, target : Any) : super() {
        this.type = type
        this.target = target

    }

    override fun onClick(view: View) {
        when(this.type) {
            0 -> {
                val fragment = this.target as SubFeatureFragment
                // A detached fragment has no activity, so nothing happens.
                fragment.activity?.finish()
            }
            1 -> {
                val settingView = this.target as SettingFragmentView
                val context = settingView.context
                // Without a context the click is ignored, and no report is sent either.
                if(context != null) {
                    // Skipped when no onPayResult handler is set; the report passes three event
                    // strings and 0.
                    PayUtils2.onPayResult?.invoke("click_noti_center_entrance", "noti_center_entrance_click", "noti_center_entrance_click", 0)
                    val intent = Intent(context, MessageListActivity::class.java)
                    intent.setFlags(268435456)
                    context.startActivity(intent)
                }
            }
            2 -> {
                val activity = this.target as MyTeamActivity
                activity.startActivity(Intent(activity, InviteActivity::class.java))
            }
            else -> {
                (this.target as SubRecordActivity).onBackClick(view)
            }
        }
    }
}
