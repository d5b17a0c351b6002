/*
 * OkHttp interceptor that makes sure a session is registered before ordinary requests go out. It
 * sends a request once more after re-registering when the server answers with code 300 and H3015.
 * Requests that carry a Register header skip both steps, so the register call itself never waits
 * on or restarts registration. The registration flag lives in SessionHolder.instance and is
 * refreshed by Request.refreshLogin while holding this interceptor's lock.
 */
package com.tools.pay

import app.common.GsonHolder
import com.tools.pay.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class RegisterRetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.headers.newBuilder()
        val isRegisterRequest = (request.header("Register") != null)
        if (!isRegisterRequest) {
            val sessionHolder = SessionHolder.instance
            if (!sessionHolder.hasRegister()) {
                Logger.d("waiting for register.")
                synchronized(this) {
                    // Second check inside the lock: threads that were blocked see the flag set by
                    // the first thread and do not register again.
                    if (!sessionHolder.hasRegister()) {
                        Logger.d("waiting for register. double check")
                        val hasRegister = com.tools.pay.net.Request.refreshLogin()
                        Logger.d("register finish. hasRegister=$hasRegister")
                        sessionHolder.setHasRegister(hasRegister)
                    }
                }
            }
        }

        val response = chain.proceed(request.newBuilder().headers(builder.build()).build())
        val body = response.body
        // A response body can be read only once, so its text is kept here and wrapped in a new
        // body below.
        val src = body?.string() ?: ""
        try {
            if (!isRegisterRequest && src.isNotEmpty()) {
                val wrapper = GsonHolder.gson.fromJson(src, ResponseWrapper::class.java)
                val sessionHolder = SessionHolder.instance
                // Code 300 with "H3015": register again and replay the original request
                if (sessionHolder.hasRegister()
                    && wrapper?.message?.code == 300
                    && wrapper?.message?.messageInfo == "H3015"
                ) {
                    sessionHolder.setHasRegister(false)
                    synchronized(this) {
                        Logger.d("H3015, register again")
                        val hasRegister = com.tools.pay.net.Request.refreshLogin()
                        sessionHolder.setHasRegister(hasRegister)
                    }
                    Logger.d("start original request again")
                    // The replay happens only once, and its response is returned without being
                    // checked again.
                    return chain.proceed(request.newBuilder().headers(builder.build()).build())
                }
            }
        } catch (ignored: Exception) {
        }

        // Parse errors above are swallowed, so any body that is not valid JSON also ends up here
        // unchanged.
        return response.newBuilder()
            .body(src.toResponseBody(body?.contentType())).build()
    }
}
