/*
 * A TEXT-type setting row holding an optional callback that receives the row position and the
 * item.
 */
package app.settings

class ActionItem(
    title: String,
    iconRes: Int,
    callback: ((Int, ActionItem)-> Unit)?
) : SettingItem(ItemType.TEXT, title, iconRes) {
    val clickListener = callback
}
