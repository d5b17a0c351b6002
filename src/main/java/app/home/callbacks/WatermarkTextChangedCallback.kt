/*
 * Applies text saved from the edit dialog to the watermark: the type is mapped through its
 * ordinal, and the updated text goes to watermarkLayoutListener if set.
 */
package app.home.callbacks

import app.watermark2.PropertyType
import com.torravia.cammark.home.HomeActivity
import app.util2.CoordinateFormatter

class WatermarkTextChangedCallback(private val type: PropertyType, private val activity: HomeActivity) : (String) -> Unit {
    override fun invoke(newText: String) {
        val type = CoordinateFormatter.typeFromIndex(type.ordinal)
        val updateText = activity.binding.watermarkSuit.getTextOrDefault(type, newText)
        activity.watermarkLayoutListener?.updateItem(type, updateText, null)
    }
}
