/*
 * Routes a click by checkId. With 0 it reports the tapped media row to the adapter's onItemClick
 * callback. With any other value it puts the cursor at the end of the invite dialog's input and
 * raises the soft keyboard. What header and title hold depends on checkId, so the caller must pass
 * the matching types or the casts throw.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torravia.cammark.picker.MediaPickerActivity
import invite.InviteDialog

class ClickHandler(private val checkId: Int, private val header: Any, private val title: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0: media item click; otherwise: focus the invite name input and show the keyboard
        when (checkId) {
            0 -> {
                val holder = header as MediaPickerActivity.MediaViewHolder
                val adapter = title as MediaPickerActivity.MediaAdapter
                val position = holder.adapterPosition
                // adapterPosition is -1 when the holder is detached, so this range check drops
                // such clicks and taps on rows beyond the current list.
                if (position >= 0 && position < adapter.dataList.size) {
                    val pickerInfo = adapter.dataList[position]
                    adapter.onItemClick?.invoke(position, pickerInfo)
                }
            }
    
            else -> {
                val dialog = header as InviteDialog
                val context = title as Context
                val activity = context as Activity
                val nameInputView = dialog.binding.input.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    setSelection(text.length)
                }
                val manager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.showSoftInput(nameInputView, 0)
            }
        }
    }
}
