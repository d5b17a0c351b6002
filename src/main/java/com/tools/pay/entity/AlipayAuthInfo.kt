/*
 * Gson model holding one authInfo string, null when absent.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

data class AlipayAuthInfo(
    @SerializedName("authInfo")
    var authInfo: String? = null
)
