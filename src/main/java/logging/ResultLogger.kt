package logging

import android.util.Log

/** Log of the failures met while a pay task's result is read. */
object ResultLogger {

    fun logException(task: Any?, biz: String, tag: String, e: Throwable) {
        // A null task prints as null; the throwable's stack trace is logged with the line.
        Log.e("ResultLogger", "${task?.javaClass?.simpleName} $biz $tag", e)
    }
}
