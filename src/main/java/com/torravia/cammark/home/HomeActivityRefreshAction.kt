/*
 * Starts recording with permission on the given home activity, forwarding the completion callback.
 */
package com.torravia.cammark.home

class HomeActivityRefreshAction(
    private val activity: HomeActivity,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.startRecordingWithPermission(onDone)
    }
}
