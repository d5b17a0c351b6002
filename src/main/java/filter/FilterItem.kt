/*
 * One filter entry: its type, icon resource and display name text.
 */
package filter

import androidx.annotation.DrawableRes
import filtertype.FilterType

data class FilterItem(val filterType: FilterType = FilterType.NONE, @DrawableRes val iconRes: Int = 0, val nameRes: String = "")
