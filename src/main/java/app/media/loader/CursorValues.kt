package app.media.loader

import android.database.Cursor

/**
 * Reads a column of the cursor's current row by name, in the type of the default value given.
 */
object CursorValues {
    /**
     * A column the cursor lacks, or a null value, gives [default]; Long, Int and String defaults
     * read the column as that type.
     */
    fun get(cursor: Cursor, column: String, default: Any): Any {
        val index = cursor.getColumnIndex(column)
        if (index < 0 || cursor.isNull(index)) return default
        // Any default that is not a Long or an Int, a Boolean included, reads the column as a
        // String.
        return when (default) {
            is Long -> cursor.getLong(index)
            is Int -> cursor.getInt(index)
            else -> cursor.getString(index)
        }
    }
}
