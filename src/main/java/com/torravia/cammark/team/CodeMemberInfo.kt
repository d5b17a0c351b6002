/*
 * Data holder pairing a member's name and code with an optional Owner.
 */
package com.torravia.cammark.team

import androidx.annotation.Keep

@Keep
data class CodeMemberInfo(
    var name: String = "",
    var code: String = "",
    var isOwner: Int = 0,
    var owner: Owner? = null
)
