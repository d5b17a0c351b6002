/*
 * A team member entry whose fields are all nullable and default to null.
 */
package com.torravia.cammark.network.entity

import androidx.annotation.Keep

@Keep
data class Member(
    var avatar: String? = null,
    var id: Long? = null,
    var teamNickname: String? = null
)
