package ui.divider

import androidx.annotation.ColorInt
import gridlayout.Divider
import gridlayout.GridInfo

interface DividerColorProvider {

  /**
   * Returns the color for this divider in this grid, or null when no color is supplied.
   */
  @ColorInt
  fun getDividerColor(divider: Divider, grid: GridInfo): Int?
}
