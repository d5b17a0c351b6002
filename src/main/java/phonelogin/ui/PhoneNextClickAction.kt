/*
 * Handles the next-step click on the phone input page. When the agree view is selected, the
 * optional callback gets onVerifyClick and the fragment moves to the verify page; otherwise a
 * ConfirmDialog is shown instead.
 */
package phonelogin.ui

import android.view.View
import app.subscribe.ui2.DeferredInitAction
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

class PhoneNextClickAction(
    private val frag: PlPhoneInputFrag,
    private val binding: PhoneInputBinding
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Agreement comes from the selected state of multipleIvAgree.
        val checked = binding.multipleIvAgree.isSelected
        try {
            if (checked) {
                PhoneLoginHelper.mPlCallback?.onVerifyClick()
                frag.goToVerifyPage()
            } else {
                val dialog = frag.requireContext().let {
                    // The dialog's lambda runs a DeferredInitAction built for this fragment with
                    // the argument 2.
                    val action = DeferredInitAction(frag, 2)
                    ConfirmDialog(it) { action() }
                }
                dialog.show()
            }
        } catch (e: Exception) {
        }

    }
}
