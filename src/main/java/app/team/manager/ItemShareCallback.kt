/*
 * Dialog callback that calls the holder listener's onDelete and returns false.
 */
package app.team.manager

import android.app.Dialog

class ItemShareCallback(
	private val holder: PhotoOptionViewHolder
) : (Dialog) -> Boolean {

	override fun invoke(dialog: Dialog): Boolean {
		holder.optionListener.onDelete()
		return false
	}
}
