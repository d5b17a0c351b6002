package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the auth string returned for Alipay authorisation.
 */
data class AlipayAuthInfo(
    @b_2("authInfo")
    var authInfo: String? = null
)
