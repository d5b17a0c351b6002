package com.tools.pay

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds to every pay server request who is asking: the device token the server knows the user by,
 * the app package and version, and the business user id and OAID when they are known.
 */
class PayInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any value of the same name already on the request.
        val builder = chain.request().newBuilder()
            .header("deviceToken", PayManager.deviceToken3)
            .header("pkg", PaySdk.context.packageName)
            .header("appVersion", PayManager.appVersion)
        // Sent only when set; this value is shared by every request through the companion.
        businessUserId?.let { builder.header("businessUserId", it) }
        PayManager.oaid?.let { builder.header("oaid", it) }
        return chain.proceed(builder.build())
    }

    companion object {
        var businessUserId: String? = null
    }
}
