package network2

import android.os.Handler
import android.os.Looper
import com.product.base.network.exception.StatusCodeException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an answer with an error status into a StatusCodeException: the request fails with it, and
 * ErrorHandlers.errorHandler, when set, gets it on the main thread.
 */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            return response
        }
        val e = StatusCodeException(response.code, response.message)
        // Closed before the throw, since no caller ever gets this response to close it.
        response.close()
        // Posted, not called, so the handler runs later on the main thread, after the request has
        // already failed.
        ErrorHandlers.errorHandler?.let { handler -> Handler(Looper.getMainLooper()).post { handler(e) } }
        throw e
    }
}
