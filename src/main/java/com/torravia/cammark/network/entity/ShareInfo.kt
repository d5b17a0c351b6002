/*
 * Pairs a code with a link, both optional and null by default.
 */
package com.torravia.cammark.network.entity

import androidx.annotation.Keep

@Keep
data class ShareInfo(
    var code: String? = null,
    var link: String? = null
)
