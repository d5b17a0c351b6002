/*
 * Passes a text row click and its bound position to the item's callback; a null callback means
 * nothing happens.
 */
package app.settings

import android.view.View

class TextItemClickListener(private val position: Int, private val item: ActionItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        item.clickListener?.invoke(position, item)
    }
}
