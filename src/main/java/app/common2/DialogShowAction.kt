/*
 * Stateless function object: invoked with an activity, it builds and shows a new AlertDialogHelper
 * for it.
 */
package app.common2

import android.app.Activity
import app.ui.dialog.AlertDialogHelper

object DialogShowAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AlertDialogHelper(activity).show()
    }

}
