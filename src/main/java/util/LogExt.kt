package util

import android.util.Log

/** Debug line under [tag]. */
fun logD(tag: String, message: String) {
    // Whether debug lines show depends on the device's log level.
    Log.d(tag, message)
}

/** Info line under [tag]. */
fun logi(tag: String, message: String) {
    Log.i(tag, message)
}

/** Info line of this text under the tag "logi". */
fun String.logi() {
    // Every line from this form shares the one tag "logi".
    Log.i("logi", this)
}
