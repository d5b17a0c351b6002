/*
 * Dialog callback that reports the toggle at its stored index as switched off to the settings
 * fragment, then returns false.
 */
package app.settings

import android.app.Dialog

class DialogOptionHandler : (Dialog) -> Boolean {
    lateinit var fragment: SettingFragmentView
    private var index: Int = 0

    constructor(fragment: SettingFragmentView, i: Int) {
        this.fragment = fragment
        this.index = i
    }

    override fun invoke(dialogArg: Dialog): Boolean {
        fragment.onNotificationToggled(index, false)
        return false
    }
}
