/*
 * Drives a permission request through the g_2 callbacks. requestPermissions finds which requested
 * permissions fail i_2.a, builds a PermissionExtInfo for them, and then either calls a0_2.a
 * directly or picks one of two action pairs, optionally behind a ProgressDialog.
 * GrantAfterPopupAction sets dialogShown and posts showPopup 300 ms later, so the popup can appear
 * while the request runs. a() clears dialogShown and dismisses the popup. c() reports denials to
 * the callback and may start the intent from c0_2.h.
 */
package permission

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.dialog.ProgressDialog
import com.torravia.cammark.permission.PopupDismissObserver
import c6.a0_2
import c6.c0_2
import c6.e0_2
import c6.f_2
import c6.g_2
import c6.h_2
import c6.i_2

class PermissionRequestHandler(
    val describeDenied: (List<String>) -> PermissionExtInfo,
    val showSettingsDialog: Boolean,
    val showRationale: Boolean
) : g_2 {
    var popupWindow: PopupWindow? = null
    /**
     * Kept so dismissPopup removes the same observer instance that showPopup registered.
     */
    var lifecycleObserver: PopupDismissObserver? = null
    /**
     * Stays true from GrantAfterPopupAction until a(); showPopup does nothing while it is false.
     */
    var dialogShown = false
    var popupDisabled = false
    /**
     * Created on first access by MainHandlerProvider, so delayed popups run on the main looper.
     */
    val mainHandler by lazy(MainHandlerProvider)

    override fun a(activity: Activity, allPermissions: ArrayList<String>) {
        // The flag is cleared first, so a showPopup still inside its 300 ms delay returns early
        // instead of appearing after the request has ended.
        dialogShown = false
        dismissPopup(activity)
    }

    override fun c(
        activity: Activity,
        allPermissions: ArrayList<String>,
        deniedPermissions: ArrayList<String>,
        hasSpecialPermission: Boolean,
        callback: f_2?
    ) {
        // The callback learns of the denial before any intent is started; a null callback is
        // skipped.
        callback?.b(deniedPermissions)
        // All three must hold; GrantAfterPopupAction resets popupDisabled to false before the
        // request runs.
        if (hasSpecialPermission && popupDisabled.not() && showSettingsDialog) {
            val intent = c0_2.h(activity, deniedPermissions)
            e0_2.c(e0_2.b_2(activity), intent, 1025)
        }
    }

    /**
     * Shows [extInfo] at the top of the screen while the system dialog is up; it goes away when
     * the request finishes or the activity is destroyed.
     */
    fun showPopup(activity: Activity, extInfo: PermissionExtInfo) {
        // The activity may have finished during the 300 ms delay, and a() may already have cleared
        // dialogShown.
        if (!dialogShown || activity.isFinishing || activity.isDestroyed) return
        if (extInfo.title.isBlank() && extInfo.message.isBlank()) return
        val text = TextView(activity).apply {
            // Blank parts are dropped, so title "A" with a blank message shows "A", and both
            // filled show "A\nB".
            text = listOf(extInfo.title, extInfo.message).filter { it.isNotBlank() }.joinToString("\n")
            setBackgroundColor(0xF0FFFFFF.toInt())
            setTextColor(0xFF222222.toInt())
            setPadding(40, 32, 40, 32)
        }
        val popup = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow = popup
        popup.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        // The observer is registered only when the activity is a LifecycleOwner, but it is stored
        // either way.
        val observer = PopupDismissObserver(this, activity)
        lifecycleObserver = observer
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(observer)
    }

    fun dismissPopup(activity: Activity) {
        // The fields are not cleared, so a later call acts on the same popup and observer again.
        popupWindow?.dismiss()
        lifecycleObserver?.let {
            val owner = activity as? LifecycleOwner
            owner?.lifecycle?.removeObserver(it)
        }
    }

    fun requestPermissions(activity: Activity, allPermissions: ArrayList<String>, callback: PermissionResultCallback) {
        // Each permission is checked on its own: it is wrapped in a one-element array, expanded by
        // c0_2.b, and kept when i_2.a returns false for that list. For example, with [X, Y] where
        // only Y fails, deniedPermissions is [Y].
        val deniedPermissions = allPermissions.filter { permission ->
            val checked = ArrayList<String>()
            checked.addAll(c0_2.b(arrayOf(permission)))
            !i_2.a(activity, checked)
        }
        // With nothing denied, describeDenied is never called and no dialog is shown; every
        // permission goes straight to a0_2.a.
        if (deniedPermissions.isEmpty()) {
            a0_2.a(activity, allPermissions, this, callback)
            return
        }
        val permissionExt = describeDenied(deniedPermissions)
        // MANAGE_EXTERNAL_STORAGE below API 30 does not count here
        val dangerDenied = deniedPermissions.any { permission ->
            h_2.c(permission) && !(Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                    permission == "android.permission.MANAGE_EXTERNAL_STORAGE")
        }
        val canShow = showRationale
        val canGo = showSettingsDialog
        // Both grant actions receive allPermissions, while the deny notifiers receive only the
        // denied subset. The popup-scheduling action is used only when no denied permission passes
        // h_2.c, after the API 30 exclusion.
        if (dangerDenied.not()) {
            val grantAction = GrantAfterPopupAction(this, activity, allPermissions, callback, permissionExt)
            val denyAction = DeniedPermissionsNotifier(callback, deniedPermissions)
            // The dialog needs both flags; otherwise the grant action runs at once and the deny
            // notifier is never used.
            if (canGo && canShow)
                ProgressDialog(activity, permissionExt.message, grantAction,denyAction).show()
            else
                grantAction()
        } else {
            val grantAction = GrantWithoutPopupAction(this, activity, allPermissions, callback)
            val denyAction = DeniedPermissionsNotifierAlt(callback, deniedPermissions)
            if (canGo && canShow)
                ProgressDialog(activity, permissionExt.message, grantAction,denyAction).show()
            else
                grantAction()
        }
    }
}
