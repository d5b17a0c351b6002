/*
 * Plain data holder for an owner's nickname and team nickname.
 */
package com.torravia.cammark.team

import androidx.annotation.Keep

@Keep
data class Owner(
    var nickname: String = "",
    var teamNickname: String = ""
)
