package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 订阅状态
 */
class SubscribeStatus {
    /**
     * Fields start null or false, so a missing key leaves isSign false and the strings null.
     */
    @JsonField(value = "id")
    var id: String? = null

    @JsonField(value = "isSign")
    var isSign: Boolean = false

    @JsonField(value = "pkg")
    var pkg: String? = null

    @JsonField(value = "token")
    var token: String? = null
}
