/*
 * Subscription status mapped by Gson. isSign stays false and the other fields stay null when their
 * JSON keys are absent.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * 订阅状态
 */
class SubscribeStatus {
    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "isSign")
    var isSign: Boolean = false

    @SerializedName(value = "pkg")
    var pkg: String? = null

    @SerializedName(value = "token")
    var token: String? = null
}
