/*
 * Bundles a login token with team and user details, each possibly null.
 */
package com.torravia.cammark.network.entity

import androidx.annotation.Keep

@Keep
data class TeamUserInfo(
    var loginToken: String? = null,
    var teamInfo: TeamInfo? = null,
    var userInfo: UserInfo? = null
)
