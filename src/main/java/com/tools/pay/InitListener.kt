package com.tools.pay

import com.tools.pay.entity.User

/**
 * Told once PayManager.init has signed the device in and loaded the user (null when that failed).
 */
interface InitListener {
    /**
     * hasRegister reports whether the device is signed in; user is null when loading failed.
     */
    fun onInitComplete(hasRegister: Boolean, user: User?)
}
