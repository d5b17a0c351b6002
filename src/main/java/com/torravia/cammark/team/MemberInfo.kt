/*
 * Plain data holder for a member's team nickname and avatar string.
 */
package com.torravia.cammark.team

import androidx.annotation.Keep

@Keep
data class MemberInfo(
    var teamNickname: String = "",
    var avatar: String = ""
)
