/*
 * One dated photo group with its time, location and member.
 */
package com.torravia.cammark.team

import androidx.annotation.Keep

@Keep
data class Photos(
    var date: String = "",
    var time: String = "",
    var location: String = "",
    var photoList: List<PhotoList> = listOf(),
    var memberInfo: MemberInfo? = null
) {
    /**
     * Replaces every hyphen with a slash, recomputed on each read.
     */
    val formattedDate
        get() = date.replace("-", "/")
}
