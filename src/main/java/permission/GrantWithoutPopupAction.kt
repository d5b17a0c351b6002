/*
 * When invoked, calls a0_2.a with the stored permissions and callback and leaves the owner's popup
 * flags and popup untouched.
 */
package permission

import android.app.Activity
import c6.a0_2
import c6.f_2

class GrantWithoutPopupAction(
    private val owner: PermissionRequestHandler,
    private val activity: Activity,
    private val permissions: List<String>,
    private val callback: f_2
) : () -> Unit {
    override fun invoke() {
        a0_2.a(activity, permissions, owner, callback)
    }
}
