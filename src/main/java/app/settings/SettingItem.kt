/*
 * Base settings row holding its kind, title and code.
 */
package app.settings

open class SettingItem(val type: ItemType, val title: String, val code: Int){
    val hidden: Boolean = false
}
