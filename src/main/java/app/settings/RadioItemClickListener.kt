/*
 * Forwards a radio row click to the item's listener with the opposite of its current checked
 * state; item.checked itself is left unchanged here.
 */
package app.settings

import android.view.View

class RadioItemClickListener(private val item: RadioItem, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        item.listener?.invoke(position, !item.checked)
    }
}
