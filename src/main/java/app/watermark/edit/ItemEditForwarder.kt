/*
 * Forwards an edit row to a callback as its type, the text after the first full-width colon, and
 * isModified as the checked flag.
 */
package app.watermark.edit

import app.watermark2.PropertyType

class ItemEditForwarder(private val callback: (type: PropertyType, text: String, isChecked: Boolean) -> Unit) :
    (EditItem) -> Unit {
    override fun invoke(item: EditItem) {
        // With no colon, indexOf gives -1 and the +1 makes it 0, so the whole text passes.
        callback.invoke(
            item.type,
            item.text.substring(item.text.indexOf("：") + 1),
            item.isModified
        )
    }
}
