/*
 * Holds an optional activity and arbitrary data, and both default to null.
 */
package com.tools.pay.platform

import android.app.Activity

data class LoginRequest(
    val activity: Activity? = null,
    val data: Any? = null
)
