/*
 * Shows an AlertDialogHelper dialog when the row is clicked; nothing happens if the fragment has
 * no activity.
 */
package app.settings

import app.ui.dialog.AlertDialogHelper

class ShowDialogCallback(val fragment: SettingFragmentView) :
    (Int, ActionItem) -> Unit {
    override fun invoke(position: Int, item: ActionItem) {
        fragment.activity?.let { context ->
            AlertDialogHelper(context)
                .show()
        }
    }

}
