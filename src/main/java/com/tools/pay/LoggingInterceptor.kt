/*
 * Lets the rest of the chain run, then logs the method, the URL and the status code, and returns
 * the response unchanged.
 */
package com.tools.pay

import com.tools.pay.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request and the status it got. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Logger.d("${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
