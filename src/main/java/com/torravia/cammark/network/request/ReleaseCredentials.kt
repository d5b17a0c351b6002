/*
 * Identity fields for the HUAWEI and MOBILE login requests; avatar is optional.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
data class ReleaseCredentials(
    val openId: String,
    val nickname : String,
    val avatar: String = ""
)
