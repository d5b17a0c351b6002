package layoutconfig

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torravia.cammark.shot.ConfigAdapter
import com.torravia.cammark.shot.ConfigItem

/**
 * The header's plus button: closes the keyboard and raises the picture count by one, not above 20.
 */
internal class PlusClickListener(
    private val holder: ConfigAdapter.HeaderViewHolder,
    private val inputMethodManager: InputMethodManager,
    private val item: ConfigItem.Header,
    private val onValueChanged: (Int) -> Unit
) : View.OnClickListener {
    /**
     * The count goes up by one but never above 20: 19 gives 20, and 20 stays 20 and is reported
     * again.
     */
    override fun onClick(v: View) = setCount(holder, inputMethodManager, item, minOf(20, item.editValue + 1), onValueChanged)
}
