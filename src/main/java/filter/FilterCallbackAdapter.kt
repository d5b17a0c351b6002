/*
 * Adapts a type-only selection callback to the position-and-type signature, dropping the position;
 * a null callback does nothing.
 */
package filter

import app.home.callbacks.FilterTypeSelectCallback
import filtertype.FilterType

class FilterCallbackAdapter(private val callback: FilterTypeSelectCallback?) : (Int, FilterType) -> Unit {
    override fun invoke(position: Int, type: FilterType) {
        callback?.invoke(type)
    }
}
