/*
 * A parameterless callback that asks the home activity to request photo permission.
 */
package com.torravia.cammark.home

class CallbackB(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.requestTakePhotoPermission()
    }
}
