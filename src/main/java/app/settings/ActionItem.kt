package app.settings

/**
 * A text row; a null clickListener makes taps do nothing.
 */
class ActionItem(
    title: String,
    code: Int,
    val clickListener: ((Int, ActionItem)-> Unit)?
) : SettingItem(ItemType.TEXT, title, code)
