/*
 * A no-argument callback whose effect depends on kind. With 0, it reports a payment cancel (code
 * 4000) to the MultProductFragment's subCallback and finishes the host activity. With any other
 * value, it opens ALiLoginActivity. Each branch casts the fragment, so its type must match the
 * kind.
 */
package app.subscribe.ui2

import android.content.Intent
import androidx.fragment.app.Fragment
import app.pay.ui.MultProductFragment
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.SubFeatureFragment

class FragmentActionLambda(private val fragment: Fragment, private val kind: Int) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        when(kind) {
            0 ->  {
                (this.fragment as MultProductFragment).subCallback?.payFailed(this.fragment.source, null,
                    4000, "cancel")
                this.fragment.activity?.finish()
            }
            else -> {
                val context = (this.fragment as SubFeatureFragment).context
                // A detached fragment has no context, so the login screen is then not opened.
                if (context != null) {
                    context.startActivity(Intent(context, ALiLoginActivity::class.java))
                }
            }
        }
    }
}
