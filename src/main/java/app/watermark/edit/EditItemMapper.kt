/*
 * Converts stored watermark properties into editable rows and back. In storage, Time values are
 * epoch-millisecond strings; in the editor, they are formatted dates. The watermark type chooses
 * the date pattern, so toDataModel must get the same type for its parse to match.
 */
package app.watermark.edit

import app.watermark2.PropertyType
import app.watermark2.WatermarkInfo
import app.watermark2.WatermarkProperty
import java.text.SimpleDateFormat
import java.util.Date

internal fun WatermarkInfo.toEditItems() = parts.map {
    val time = when (it.type) {
        PropertyType.Time -> {
            // A Time value that is not a numeric string throws NumberFormatException here.
            val time1 = it.value.toLong()
            // Types 0, 2, 4 and 6 show the full weekday name
            when (type) {
                0, 2, 4, 6 -> SimpleDateFormat("yyyy/MM/dd EEEE HH:mm")
                else -> SimpleDateFormat("yyyy/MM/dd EE HH:mm")
            }.format(Date(time1))
        }
        else -> it.value
    }
    EditItem(type = it.type,
        isShow = it.shown,
        text = time,
        arrowShow = it.type != PropertyType.Time && it.type != PropertyType.Coordinate,
        isModified = it.modified,
        uri = it.uri,
        isCloseable = !(it.type == PropertyType.Time && listOf(
            11,
            13,
            12
        ).contains(type))
    )
}

/**
 * @receiver List<EditItem>
 * @return WatermarkInfo
 */
internal fun List<EditItem>.toDataModel(type: Int) = toList().map {
    val text = when (it.type) {
        PropertyType.Time -> it.text.let {
            try {
                when (type) {
                    0, 2, 4, 6 -> SimpleDateFormat("yyyy/MM/dd EEEE HH:mm")
                    else -> SimpleDateFormat("yyyy/MM/dd EE HH:mm")
                }.parse(it)?.time.toString()
            } catch (_: Exception) {
                // Text that fails to parse is stored as the current time instead of failing the
                // whole conversion.
                System.currentTimeMillis().toString()
            }
        }
        else -> it.text
    }

    WatermarkProperty(it.type, text, it.isShow, it.isModified, if (it.type == PropertyType.Time) null else it.uri)
}.let { WatermarkInfo(type, it) }
