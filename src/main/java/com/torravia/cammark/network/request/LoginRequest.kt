/*
 * Base login body that pairs a type tag with credentials; each subclass fixes the tag.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
open class LoginRequest(
    open val type: String,
    open val credentials: Any
)
