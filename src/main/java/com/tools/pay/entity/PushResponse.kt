/*
 * Generic response envelope with a ret code, a server timestamp and a typed result that stays null
 * when absent.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class PushResponse<T> {

    @SerializedName("ret")
    var ret: Int = 0

    @SerializedName("serverTime")
    var serverTime: Long = 0

    @SerializedName("result")
    var result: T? = null

}
