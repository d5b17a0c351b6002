/*
 * Supplies an optional colour integer for a divider within a grid.
 */
package ui.divider

import androidx.annotation.ColorInt
import app.grid.model.Divider
import app.grid.model.GridInfo

interface DividerColorProvider {

  @ColorInt
  fun getDividerColor(divider: Divider, grid: GridInfo): Int?
}
