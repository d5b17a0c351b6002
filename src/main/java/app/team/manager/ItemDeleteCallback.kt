/*
 * Dialog callback that calls the holder listener's onFavorite and returns false.
 */
package app.team.manager

import android.app.Dialog

class ItemDeleteCallback(
	private val holder: PhotoOptionViewHolder
) : (Dialog) -> Boolean {

	override fun invoke(dialog: Dialog): Boolean {
		holder.optionListener.onFavorite()
		return false
	}
}
