package app.grid.model

/**
 * The layout a divider belongs to: its number of spans (1 for a plain list) and the direction its
 * items follow each other in.
 */
class GridInfo(val spanCount: Int, val orientation: Divider.Orientation)
