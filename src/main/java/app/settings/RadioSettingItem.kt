package app.settings

/**
 * The code is passed up as the item's position; listener receives that code and the new state.
 */
class RadioSettingItem( title: String,code: Int, var checked: Boolean, val listener: (Int, Boolean) -> Unit): SettingItem(
    ItemType.Radio, title, code)
