/*
 * Applies a radio toggle: it sets checked on the entry at position in the first item group,
 * rebinds that row, and persists the new state under the preferences' uid key.
 */
package app.settings

import data.prefs.AppPreferences

class RadioToggleCallback(val fragment: SettingFragmentView) :
    (Int, Boolean) -> Unit {
    override fun invoke(position: Int, isChecked: Boolean) {
        (fragment.itemGroups[0][position] as RadioItem).checked = isChecked
        fragment.binding?.recyclerView?.adapter?.notifyItemChanged(position)
        val preferences = AppPreferences.getInstance(fragment.requireContext())
        preferences.putBoolean2(preferences.uidKey, isChecked)
    }

}
