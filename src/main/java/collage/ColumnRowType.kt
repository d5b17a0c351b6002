/*
 * Lists the collage grid choices, each pairing a numeric id, a title string and an icon with a
 * column count from one to four.
 */
package collage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torravia.cammark.R

internal enum class ColumnRowType(val typeId: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int, val columnCount: Int) {
    SINGLE(0, R.string.pzsjdk_layout_config_single, R.drawable.ic_layout_config_single, 1),
    DOUBLE(1, R.string.pzsjdk_layout_config_double, R.drawable.ic_layout_config_double, 2),
    TRIPLE(2, R.string.pzsjdk_layout_config_triple, R.drawable.ic_layout_config_triple, 3),
    Quadruple(3, R.string.pzsjdk_layout_config_quadruple, R.drawable.ic_layout_config_quadruple, 4)
}
