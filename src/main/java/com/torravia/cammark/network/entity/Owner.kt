/*
 * A team owner, carrying both a nickname and a team nickname; fields default to null.
 */
package com.torravia.cammark.network.entity

import androidx.annotation.Keep

@Keep
data class Owner(
    var avatar: String? = null,
    var id: Long? = null,
    var nickname: String? = null,
    var teamNickname: String? = null
)
