/*
 * MOBILE-typed login request that passes ReleaseCredentials up as the base credentials.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
data class ReleaseMobileLoginRequest(
    @Transient override val credentials: ReleaseCredentials
): LoginRequest("MOBILE", credentials)
