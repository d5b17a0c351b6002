/*
 * Describes the four kinds of row the config list shows. Header's editValue and onKeyboardShow are
 * var, and binding writes the clamped count back into editValue.
 */
package com.torravia.cammark.shot

import collage.ColumnRowType
import collage.HeadType

internal sealed class ConfigItem {
    data class Header(
        var editValue: Int,
        val enabled : Boolean,
        var onKeyboardShow: Boolean
    ) : ConfigItem()

    data class LayoutType(
        val id: Int = 1,
        val selectedType : ColumnRowType
    ) : ConfigItem()

    data class Title(val name: String) : ConfigItem()

    data class Template(
        val id: Int = 1,
        val selectedType : HeadType
    ) : ConfigItem()
}
