package phonelogin.ui

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

/**
 * Updates UI when countdown finishes and verify button is reset
 */
class ResetButtonTextAction(
    private val view: AppCompatTextView,
    private val frag: PlVerifyInputFrag
) : () -> Unit {
    /**
     * Re-enables the button after countdown, preferring the custom resource in retryEndTextRes over the default
     * label.
     */
    override fun invoke() {
        view.isEnabled = true
        view.text = (frag.retryEndTextRes?.let { frag.getString(it) } ?: run {
            frag.getString(R.string.str_pl_et_phone_code_text)
        })
    }
}
