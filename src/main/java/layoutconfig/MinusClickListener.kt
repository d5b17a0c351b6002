package layoutconfig

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torravia.cammark.shot.ConfigAdapter
import com.torravia.cammark.shot.ConfigItem

/**
 * The header's minus button: closes the keyboard and lowers the picture count by one, not below 2.
 */
internal class MinusClickListener(
    private val holder: ConfigAdapter.HeaderViewHolder,
    private val inputMethodManager: InputMethodManager,
    private val item: ConfigItem.Header,
    private val onValueChanged: (Int) -> Unit
) : View.OnClickListener {
    /**
     * The count goes down by one but never below 2: 5 gives 4, and 2 stays 2 and is reported
     * again.
     */
    override fun onClick(v: View) = setCount(holder, inputMethodManager, item, maxOf(2, item.editValue - 1), onValueChanged)
}

/** Shows [count] in the header's input (the input's watcher stores it in the item) and reports it. */
internal fun setCount(
    holder: ConfigAdapter.HeaderViewHolder,
    inputMethodManager: InputMethodManager,
    item: ConfigItem.Header,
    count: Int,
    onValueChanged: (Int) -> Unit
) {
    val input = holder.binding.searchInput
    // The keyboard is closed and focus cleared before the text changes, so the input is not left
    // in editing.
    inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
    input.clearFocus()
    // The count is set before setText, so the watcher stores the same count it finds in the text.
    item.editValue = count
    input.setText(count.toString())
    holder.binding.hintText.text = input.context.getString(com.torravia.cammark.R.string.edit_hint, count.toString())
    // The count is reported even when it did not change, as at a limit.
    onValueChanged(count)
}
