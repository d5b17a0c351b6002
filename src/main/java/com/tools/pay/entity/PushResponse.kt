package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as JsonField

/**
 * result stays null when the response carries no result field.
 */
class PushResponse<T> {

    @JsonField("ret")
    var ret: Int = 0

    @JsonField("serverTime")
    var serverTime: Long = 0

    @JsonField("result")
    var result: T? = null

}
