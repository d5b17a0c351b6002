package app.team.manager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pay.ui2.ConfirmDialog
import app.watermark.edit.ResultListAdapter
import com.torravia.cammark.R

/**
 * Click listener for two kinds of items.
 * Kind 0: asks for confirmation, then passes the item's info to the holder's option listener.
 * Any other kind: forwards the clicked result item to the adapter's click callback.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val owner: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val ctx = view.context
                // The casts assume kind 0 is only built with a PhotoWithAlbum target and an
                // OptionViewHolder owner; other types throw ClassCastException on click.
                val album = target as PhotoWithAlbum
                val holder = owner as OptionViewHolder
                val dlg = ConfirmDialog(ctx)
                dlg.setMessageText(R.string.pzsjdk_app_c_r_m)
                dlg.setCancelText(R.string.pzsjdk_app_c)
                dlg.setConfirmText(R.string.pzsjdk_app_s_l)
                dlg.onConfirmListener = {
                    // Albums without info are skipped silently, yet the confirm listener still
                    // returns false.
                    album.info?.let { info ->
                        holder.optionListener.onSelectAlbum(info)
                    }
                    false
                }
                dlg.show()
            }
            else -> {
                val holder = target as ResultListAdapter.ResultViewHolder
                val adapter = owner as ResultListAdapter
                // The holder may be detached or pending layout, so the position is read at click
                // time rather than captured at bind.
                val pos = holder.bindingAdapterPosition
                // NO_POSITION means the item is gone; getItem would otherwise be called with an
                // invalid index.
                if (pos == RecyclerView.NO_POSITION) return
                val item = adapter.currentList[pos]
                adapter.onClick(item)
            }
        }
    }
}
