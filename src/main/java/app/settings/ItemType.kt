/*
 * Row kinds a SettingItem can carry: text or radio.
 */
package app.settings

enum class ItemType {
    TEXT,
    Radio
}
