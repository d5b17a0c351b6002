/*
 * Confirms a rename dialog: an empty entry shows a toast and keeps the dialog open, otherwise the
 * text goes to the holder listener's onRename and the dialog is dismissed.
 */
package app.team.manager

import android.content.Context
import android.view.View
import android.widget.Toast
import app.photo.LoadingDialog
import app.ui.binding.EditTextBinding
import com.torravia.cammark.R

class RenameClickListener(
	private val binding: EditTextBinding,
	private val context: Context,
	private val holder: PhotoOptionViewHolder,
	private val dialog: LoadingDialog
) : View.OnClickListener {

	override fun onClick(view: View) {
		val binding = binding
		val context = context
		val holder = holder
		val dialog = dialog
		val value = binding.editText.text.toString()
		// Only an empty string is refused; whitespace-only names pass.
		if (value.isEmpty()) {
			Toast.makeText(context, R.string.photo_fill_name_needed, Toast.LENGTH_SHORT).show()
		} else {
			holder.optionListener.onRename(value)
			dialog.dismiss()
		}
	}
}
