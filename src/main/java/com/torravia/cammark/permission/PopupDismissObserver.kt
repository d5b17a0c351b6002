/*
 * Ties a popup's teardown to a lifecycle: once the observed owner is destroyed, the handler is
 * asked to dismiss its popup for the stored activity.
 */
package com.torravia.cammark.permission

import android.app.Activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import permission.PermissionRequestHandler

// Dismisses the popup once the owning lifecycle is destroyed
class PopupDismissObserver(
    private val popupController: PermissionRequestHandler,
    private val activity: Activity
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        popupController.dismissPopup(activity)
    }
}
