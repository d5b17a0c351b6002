/*
 * Passes its two Boolean arguments unchanged and in order to setFlashIcon.
 */
package com.torravia.cammark.home

class BoolsCallbackB(private val activity: HomeActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(value1: Boolean, value2: Boolean) {
        activity.setFlashIcon(value1, value2)
    }
}
