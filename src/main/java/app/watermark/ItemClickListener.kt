/*
 * Forwards a row click to the adapter's itemClickListener with the row's watermark; the click does
 * nothing while no listener is set.
 */
package app.watermark

import app.watermark.Watermark as WatermarkKey
import android.view.View

class ItemClickListener(
    val adapter: WatermarkListAdapter,
    val item: WatermarkKey,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.itemClickListener?.invoke(item)
    }
}
