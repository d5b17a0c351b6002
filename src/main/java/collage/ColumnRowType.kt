package collage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal enum class ColumnRowType(val typeId: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int, val columnCount: Int) {
    SINGLE(0, 2132017689, 2131231337, 1),
    DOUBLE(1, 2132017681, 2131231335, 2),
    TRIPLE(2, 2132017690, 2131231338, 3),
    Quadruple(3, 2132017688, 2131231336, 4)
}
