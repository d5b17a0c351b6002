/*
 * HUAWEI-typed login request that passes ReleaseCredentials up as the base credentials.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
data class ReleaseHuaweiLoginRequest(
    @Transient override val credentials: ReleaseCredentials
): LoginRequest("HUAWEI", credentials)
