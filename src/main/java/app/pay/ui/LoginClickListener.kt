/*
 * Routes a login click by the type fixed at construction. Any nonzero type casts the target to
 * VipAccountDialog and forwards the click. Type 0 treats the target as a SubFeatureFragment and
 * acts only when the user is not logged in. A VIP then gets a bind-account dialog, and anyone else
 * is sent to the login activity.
 */
package app.pay.ui

import android.content.Intent
import android.view.View
import com.base.subscribe.UserManager
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.SubFeatureFragment
import com.tools.pay.ui.VipAccountDialog
import app.subscribe.dialogs.BindAccountDialog
import app.subscribe.ui2.FragmentActionLambda

class LoginClickListener : View.OnClickListener {
    private val type : Int
    private val target : View.OnCreateContextMenuListener

    constructor(target : View.OnCreateContextMenuListener, type : Int) : super() {
        this.type = type
        this.target = target

    }

    override fun onClick(view: View) {
        // The target must be of the class its type expects; a mismatch throws ClassCastException
        // at this cast.
        if(this.type != 0) {
            (this.target as VipAccountDialog).onLoginClick(view)
        }
        else {
            val fragment = this.target as SubFeatureFragment
            if(UserManager.isLogin()) {
                return
            }

            // Only reached when not logged in; a VIP is asked to bind an account instead of
            // logging in.
            if(UserManager.isVip()) {
                val context = fragment.context
                if(context != null) {
                    BindAccountDialog(context, FragmentActionLambda(fragment, 1)).show()
                }
            }
            else {
                val context = fragment.context
                if(context != null) {
                    context.startActivity(Intent(context, ALiLoginActivity::class.java))
                }
            }
            return
        }
    }
}
