package app.team.manager

import android.content.Context
import android.view.View
import android.widget.Toast
import app.photo.LoadingDialog
import app.ui.binding.EditTextBinding
import app.watermark.edit.EditItem
import app.watermark.edit.WatermarkViewHolder
import app.watermark2.PropertyType
import lifecycle.Analytics
import com.torravia.cammark.R

/**
 * Click listener for two kinds of items.
 * Kind 0: passes the entered text to the option listener and dismisses the dialog,
 * or shows a toast when the text is empty.
 * Any other kind: toggles the item and reverts the toggle when it may not be modified.
 */
class MultiClickListener(
    val kind: Int,
    val target: Any,
    val owner: Any,
    val canModify: Any,
    val callback: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 expects an EditTextBinding, a Context, a SimpleOptionViewHolder and a
                // LoadingDialog, in that order; mismatches throw on click.
                val binding = target as EditTextBinding
                val context = owner as Context
                val holder = canModify as SimpleOptionViewHolder
                val dialog = callback as LoadingDialog
                val text = binding.editText.text.toString()
                // The dialog stays open on empty text so the user can correct it; whitespace-only
                // text is passed on.
                if (text.isEmpty()) {
                    Toast.makeText(context, R.string.pzsjdk_app_t_n_i, Toast.LENGTH_SHORT).show()
                } else {
                    holder.optionListener.onCopyPath(text)
                    dialog.dismiss()
                }
            }
            else -> {
                val item = target as EditItem
                val holder = owner as WatermarkViewHolder
                // Unchecked cast; the lambda's generic type is not verified at runtime.
                val canModify = canModify as (EditItem) -> Boolean
                val onSelect = callback as () -> Unit
                // The toggle is applied before canModify runs, so the check sees the new state.
                item.isShow = !item.isShow
                holder.binding.radioButton.isChecked = item.isShow
                if (canModify(item)) {
                    onSelect()
                    // Tracked only when switching on, not off.
                    if (item.isShow && item.type == PropertyType.ScreenWater) {
                        Analytics.track(2, "click", "btn", "screen_water")
                    }
                } else {
                    // Reverting restores both the flag and the checkbox, leaving the item as
                    // before and onSelect uncalled.
                    item.isShow = !item.isShow
                    holder.binding.radioButton.isChecked = item.isShow
                }
            }
        }
    }
}
