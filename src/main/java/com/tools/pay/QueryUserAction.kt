/*
 * Waits half a second, then asks PaySdk to query the user.
 */
package com.tools.pay

import kotlinx.coroutines.delay

private suspend fun queryUserAction() {
    delay(500)
    PaySdk.queryUser()
}

internal suspend fun queryUserSuspend() = queryUserAction()
