package collage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This time in milliseconds, written with the given date pattern in the default time zone. */
fun Long.formatTimestamp(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
