/*
 * Wraps a single photo url; Photos keeps a list of these.
 */
package com.torravia.cammark.team

import androidx.annotation.Keep

@Keep
data class PhotoList(
    var url: String = ""
)
