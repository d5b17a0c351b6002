/*
 * User profile data: every field is nullable except the two non-null expiry times, which default
 * to 0, so they always hold a number.
 */
package com.torravia.cammark.network.entity

import androidx.annotation.Keep

@Keep
data class UserInfo(
    var avatar: String? = null,
    var id: Long? = null,
    var nickname: String? = null,
    var teamNickname: String? = null,
    var vipExpireTime: Long? = null,
    var vipStatus: Int? = null,
    var userVipExpireTime: Long = 0,
    var teamVipExpireTime: Long = 0
)
