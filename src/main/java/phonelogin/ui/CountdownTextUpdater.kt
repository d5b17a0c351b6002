package phonelogin.ui

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class CountdownTextUpdater(
    private val view: AppCompatTextView,
    private val frag: PlVerifyInputFrag
) : (Any) -> Unit {
    /**
     * The argument is ignored; each call disables the button and redraws the countdown text.
     */
    override fun invoke(p1: Any) {
        view.isEnabled = false
        // A custom string resource in retryTextRes takes precedence; otherwise the default reset template is
        // filled with countDownSeconds.
        frag.retryTextRes?.let {
            view.text =
                frag.getString(it, frag.countDownSeconds.toString())
        } ?: kotlin.run {
            view.text =
                frag.getString(R.string.str_pl_count_time_reset, frag.countDownSeconds.toString())
        }

    }
}
