/*
 * Team details with owner and members; isOwner is an Int and member entries may be null.
 */
package com.torravia.cammark.network.entity

import androidx.annotation.Keep

@Keep
data class TeamInfo(
    var code: String? = null,
    var isOwner: Int? = null,
    var maxMembers: Int? = null,
    var members: List<Member?>? = null,
    var name: String? = null,
    var owner: Owner? = null
)
