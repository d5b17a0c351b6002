/*
 * Long-press listener that, outside selection mode, hands the template to the adapter's
 * onItemLongClick and consumes the press; in selection mode it returns false.
 */
package app.watermark

import android.view.View
import app.watermark.model.CustomWatermarkTemplate

class ItemLongClickListener(
    private val adapter: TemplateAdapter,

    private val item: CustomWatermarkTemplate
) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean {
        var handled = false
        if (!adapter.selectionMode) {

            adapter.onItemLongClick?.invoke(item)
            handled = true
        }
        return handled
    }


}
