/*
 * Its only effect is making HomeActivity refresh the permission hint.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity

class ResetCameraStateAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.updatePermissionHint()
    }
}
