package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/** Stand-in for the outside network helper's logging interceptor: each request and answer line goes to [printer]. */
class Logging(printer: LogPrinter) : Interceptor {
    private val delegate = HttpLoggingInterceptor(printer).setLevel(HttpLoggingInterceptor.Level.BASIC)

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
