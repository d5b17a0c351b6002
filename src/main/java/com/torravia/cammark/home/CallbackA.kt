/*
 * A parameterless callback that opens the album through the home activity.
 */
package com.torravia.cammark.home

class CallbackA(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.openAlbum()
    }
}
