/*
 * Chooses between the full watermark layout and the compact single-line layout.
 */
package app.watermark2

enum class WatermarkMode {
    COMPLETE,
    SIMPLE
}
