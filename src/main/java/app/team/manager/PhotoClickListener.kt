package app.team.manager

import android.view.View

/** Hands the tapped photo's position to the list's click callback, when one is set. */
class PhotoClickListener(private val position: Int, private val onItemClick: ((Int) -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Position is fixed when created; with no callback the tap does nothing.
        onItemClick?.invoke(position)
    }
}
