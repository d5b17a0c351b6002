/*
 * Request body with a single code string for joining a team.
 */
package com.torravia.cammark.network.request

import androidx.annotation.Keep

@Keep
data class JoinTeamRequest(val code: String)
