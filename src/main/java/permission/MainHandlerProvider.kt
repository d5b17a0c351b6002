/*
 * Builds a new Handler on the main looper on each invoke; serves as a lazy initializer.
 */
package permission

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
