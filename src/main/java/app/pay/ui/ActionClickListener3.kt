/*
 * Handles clicks on several screens, picking the behaviour from the integer type and casting
 * target to the class that type expects. Type 0 runs the pay button of SingleProductFragment:
 * network check, pay_click event, optional forced login, then either a dialog or payment. Types 1
 * and 2 finish their activity, and every other value calls onBackPressed on SubInfoActivity. A
 * target of the wrong class throws ClassCastException at the cast.
 */
package app.pay.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.module.login.ALiLoginActivity
import com.common.pay.ui.PayVipUserInfoActivity
import com.torravia.cammark.team.mine.MyTeamActivity
import com.tools.pay.ui.SubInfoActivity
import lifecycle.Analytics
import lifecycle.SystemUtils

class ActionClickListener3(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as SingleProductFragment
                // Offline clicks end here with a toast, before any event is logged or any payment
                // starts.
                if (!CommonUtils.getNetworkMonitor().connected) {
                    Toast.makeText(fragment.context, R.string.string_network_error, Toast.LENGTH_SHORT).show()
                } else {
                    AppLogger.log("XhReport", "event = pay_click")
                    // The event goes to analytics only from the main process, while the log line
                    // above is written in any process.
                    if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
                        Analytics.track("pay_click", null, false)
                    }
                    val product = fragment.productEntity
                    // When login is forced, a logged-out user is sent to ALiLoginActivity and
                    // nothing is paid; a logged-in user, and every user when login is not forced,
                    // gets the same dialog-or-pay check.
                    if (SubInitManager.isForceLoginPay) {
                        if (UserManager.isLogin()) {
                            val binding = fragment.viewBinding
                            // Without the selection view checked, a dialog is shown instead of paying
                            if (binding != null && !binding.ivPayCheck.isSelected) {
                                fragment.showDialog()
                            } else {
                                fragment.pay()
                            }
                        } else {
                            val context = fragment.context
                            context?.startActivity(Intent(context, ALiLoginActivity::class.java))
                        }
                    } else {
                        val binding = fragment.viewBinding
                        if (binding != null && !binding.ivPayCheck.isSelected) {
                            fragment.showDialog()
                        } else {
                            fragment.pay()
                        }
                    }
                }
            }
            1 -> {
                val activity = target as PayVipUserInfoActivity
                activity.finish()
            }
            2 -> {
                val activity = target as MyTeamActivity
                activity.finish()
            }
            else -> {
                val activity = target as SubInfoActivity
                activity.onBackPressed()
            }
        }
    }
}
