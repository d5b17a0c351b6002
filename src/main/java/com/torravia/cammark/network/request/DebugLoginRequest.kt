/*
 * TEST-typed login request whose credentials default to a new DebugCredentials instance.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
data class DebugLoginRequest(
    @Transient override val credentials: DebugCredentials = DebugCredentials()
): LoginRequest("TEST", credentials)
