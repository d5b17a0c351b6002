/*
 * Shows each countdown tick as retry text, putting the number into the fragment's retryTextRes
 * string, or into the default reset string when that is null.
 */
package phonelogin.ui

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

internal class CountdownTextUpdater2(private val textView: AppCompatTextView, private val frag: PlVerifyInputFrag) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val v = (p1 as Number).toInt()
        textView.text = frag.getString(frag.retryTextRes ?: R.string.str_pl_count_time_reset, v.toString())
    }
}
