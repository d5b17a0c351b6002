/*
 * Adds a typed result payload to a server reply, and reads success and server time from the
 * inherited message.
 */
package com.tools.pay.net

import com.google.gson.annotations.SerializedName
import com.tools.pay.ResponseWrapper

class BaseResponse<T> : ResponseWrapper() {
    @SerializedName("result")
    var result: T? = null

    val serverTime: Long?
        get() = message?.serverTime

    /**
     * A missing message counts as failure.
     */
    val isSuccess: Boolean
        get() = message?.isSuccess == true
}
