/*
 * Bridges an OkHttp callback to a suspended coroutine, resuming with the body text or with null on
 * failure.
 */
package com.tools.pay

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseBodyCallback(
    private val continuation: CancellableContinuation<String?>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // An unsuccessful status, a missing body and an empty body all become null. The isActive
        // guards skip resuming a cancelled continuation.
        val result: String? = (if (response.isSuccessful) response.body?.string() ?: "" else "").ifEmpty { null }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
