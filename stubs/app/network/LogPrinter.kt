package app.network

import app.log.LogParams
import okhttp3.logging.HttpLoggingInterceptor

/** Stand-in for the outside network helper's log printer: writes to LogUtils under the params' tag. */
class LogPrinter(private val params: LogParams) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtils.log(params.tag, message)
    }
}
