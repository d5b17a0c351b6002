package app.settings

/**
 * The code is passed up as the item's position; listener receives that code and the new state.
 */
class RadioSettingItem( title: String,iconRes: Int, isChecked: Boolean, callback: (Int, Boolean) -> Unit): SettingItem(
    ItemType.Radio, title, iconRes) {
    var checked = isChecked
    @get:JvmName("isCheckedItem") @set:JvmName("setCheckedItem") var isChecked by ::checked
    val listener = callback
}

/** The settings page's name for a toggle row. */
typealias RadioItem = RadioSettingItem
