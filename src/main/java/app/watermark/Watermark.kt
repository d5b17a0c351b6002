/*
 * Holds three integer values: image, name and type.
 */
package app.watermark

data class Watermark(
    val image: Int,
    val name: Int,
    val type: Int,
)
