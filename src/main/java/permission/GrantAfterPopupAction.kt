/*
 * When invoked, marks the owner's dialog as shown, posts showPopup to the main looper 300 ms
 * later, then calls a0_2.a with the list it was built with. Because owner.a clears dialogShown, a
 * popup still waiting when the request ends is skipped.
 */
package permission

import android.app.Activity
import c6.a0_2
import c6.f_2

class GrantAfterPopupAction(
    private val owner: PermissionRequestHandler,
    private val activity: Activity,
    private val deniedPermissions: List<String>,
    private val callback: f_2,
    private val extInfo: PermissionExtInfo
) : () -> Unit {
    override fun invoke() {
        owner.dialogShown = true
        owner.popupDisabled = false
        owner.mainHandler.postDelayed({ owner.showPopup(activity, extInfo) }, 300L)
        a0_2.a(activity, deniedPermissions, owner, callback)
    }
}
