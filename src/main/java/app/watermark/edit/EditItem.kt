/*
 * One editable watermark property row: its visibility, text, optional Uri and display flags.
 */
package app.watermark.edit

import android.net.Uri
import app.watermark2.PropertyType

data class EditItem(
    val type: PropertyType,
    var isShow: Boolean,
    var text: String,
    val arrowShow: Boolean,
    var isModified: Boolean,
    var uri: Uri?,
    val isCloseable: Boolean
)
