/*
 * Colour provider that returns the colour given at construction for every divider and grid,
 * passing null through unchanged.
 */
package ui.divider

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import app.grid.model.Divider
import app.grid.model.GridInfo

class FixedDividerColorProvider(@VisibleForTesting @ColorInt @JvmField val color: Int?) :
    DividerColorProvider {

  @ColorInt
  override fun getDividerColor(divider: Divider, grid: GridInfo): Int? {
    return color
  }
}
