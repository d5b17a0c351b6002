/*
 * Fixed default identity values that a DebugLoginRequest uses when built without arguments.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
data class DebugCredentials(
    val openId: String = "member3",
    val nickname: String = "member3"
)
