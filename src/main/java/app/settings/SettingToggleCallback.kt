/*
 * Forwards a toggle's new state to the fragment's notification-permission check, ignoring the
 * position.
 */
package app.settings

class SettingToggleCallback(val fragment: SettingFragmentView) :
    (Int, Boolean) -> Unit {
    override fun invoke(position: Int, isChecked: Boolean) {
        fragment.checkNotificationPermission(isChecked)
    }

}
