/*
 * WECHAT-typed login request whose credentials are one plain string, not an object.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
data class ReleaseLoginRequest(
    @Transient override val credentials: String
): LoginRequest("WECHAT", credentials)
