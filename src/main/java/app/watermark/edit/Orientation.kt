package app.watermark.edit

/**
 * Orientation the watermark is drawn in, following the device tilt; the ordinal order (portrait,
 * right, left) is the one the home screen rotates its hint by.
 */
enum class Orientation {
    /**
     * Keep this order, since the ordinal drives the hint rotation.
     */
    PORTRAIT,
    LANDSCAPE_RIGHT,
    LANDSCAPE_LEFT
}
