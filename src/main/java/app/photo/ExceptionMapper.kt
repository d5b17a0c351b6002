package app.photo

import app.common.NetworkException
import app.common.RequestException
import com.product.base.network.exception.StatusCodeException
import java.io.IOException

/**
 * What a failed request tells the pages: an error status becomes a RequestException with that
 * code, any other I/O failure a NetworkException; the app's own exceptions pass unchanged.
 */
fun Throwable.mapException(): Throwable = when (this) {
    is StatusCodeException -> RequestException(statusCode.toString())
    is IOException -> NetworkException(message ?: javaClass.simpleName)
    else -> this
}
