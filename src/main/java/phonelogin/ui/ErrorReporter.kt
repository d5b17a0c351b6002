/*
 * Reports a throwable by logging its message with "verify", using fixed fallback text when the
 * message is null.
 */
package phonelogin.ui

object ErrorReporter {
    suspend fun report(error: Throwable) {
        LoginLogger.logError("verify", error.message ?: "Unkown Error")
    }
}
