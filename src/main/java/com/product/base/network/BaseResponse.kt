/*
 * Gson fills this generic wrapper from a JSON reply's "ret", "result" and "serverTime" keys, and a
 * call counts as successful only when the code is exactly 200.
 */
package com.product.base.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse<T> {

    @SerializedName("ret") var code: Int = 0
        private set

    @SerializedName("result") var result: T? = null
        private set

    @SerializedName("serverTime") var serverTime: Long = 0L
        private set

    fun isSuccess() = (200 == code)
}
