package filter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils

/** Leaves an 8dp gap after each filter card in the sheet's row, none after the last. */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = ScreenUtils.dpToPx(context, 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Only the right edge gets space, as the cards sit in a row. With 5 cards, positions 0 to
        // 3 get 8dp and 4 gets 0. With no adapter the count is 0, so no card gets a gap.
        outRect.right = if (position < count - 1) space else 0
    }
}
