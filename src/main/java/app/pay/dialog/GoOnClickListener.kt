/*
 * Dispatches a click by an integer kind. Kind 0 closes a TeamPayGoOnDialog and then runs the
 * supplied no-argument callback. Any other kind handles a delete request on a photo item. The
 * target and callback are untyped and cast for each kind, so pairing a kind with the wrong
 * argument types fails with a ClassCastException when clicked.
 */
package app.pay.dialog

import android.view.View

import com.torravia.cammark.R

import app.team.manager.ItemDeleteCallback
import app.team.manager.PhotoOptionViewHolder
import app.team.manager.PhotoWithAlbum

import app.pay.ui2.ConfirmDialog

class GoOnClickListener(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val goOnCallback: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = target as TeamPayGoOnDialog
                @Suppress("UNCHECKED_CAST")
                val callback = goOnCallback as () -> Unit
                // Dismissing first means the callback always runs with the dialog already closed.
                dialog.dismiss()
                callback()
            }
            else -> {
                val item = target as PhotoWithAlbum
                val holder = goOnCallback as PhotoOptionViewHolder
                val info = item.info
                // A selected item is deleted at once through the holder's listener. An unselected
                // item, or one without info, first asks for confirmation, and ItemDeleteCallback
                // receives the holder.
                if (info != null && info.selected) {
                    holder.optionListener.onDelete()
                } else {
                    ConfirmDialog(v!!.context).apply {
                        setMessageText(R.string.photo_option_delete_temp)
                        setCancelText(R.string.cancel_button)
                        setConfirmText(R.string.delete_button)
                        onConfirmListener = ItemDeleteCallback(holder)
                        show()
                    }
                }
            }
        }
    }
}
