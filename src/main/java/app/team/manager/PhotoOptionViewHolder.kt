/*
 * Row holder carrying the OptionListener used by dialog callbacks; its binding is created lazily.
 */
package app.team.manager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintAvatarBinding

class PhotoOptionViewHolder(
	itemView: View,
	val optionListener: OptionListener
) : RecyclerView.ViewHolder(itemView) {

	val binding by lazy { ConstraintAvatarBinding.bind(itemView) }
}
