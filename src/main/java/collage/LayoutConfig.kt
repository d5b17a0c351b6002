/*
 * Bundles a count with the chosen grid and header types.
 */
package collage

internal data class LayoutConfig(val count: Int, val columnRowType: ColumnRowType, val headType: HeadType)
