/*
 * A parameterless callback that starts continuous shooting on the home activity.
 */
package com.torravia.cammark.home

class CallbackC(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.startContinuousShot()
    }
}
