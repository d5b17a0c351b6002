package app.renewal

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.template.SubDefaultCancelRenewalDialog
import kotlinx.coroutines.launch

/**
 * The auto-renewal page's "manage" tap: asks in the cancel-renewal dialog, and its cancel-renewal
 * button sends the cancel request (CancelRenewalLambda), which then reloads the renewal status.
 */
class RenewalClickListener(private val fragment: AutoRenewalFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A fragment that is not attached has no context, and the tap is then ignored.
        val context = fragment.context ?: return
        val dialog = SubDefaultCancelRenewalDialog(context)
        // The dialog closes before the request starts. The launch is tied to the fragment's
        // lifecycle and is cancelled when the fragment is destroyed.
        dialog.onClickCancelRenewal = {
            dialog.dismiss()
            fragment.lifecycleScope.launch { CancelRenewalLambda(fragment)() }
        }
        dialog.show()
    }
}
