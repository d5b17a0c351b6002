package app.watermark2

/**
 * The full-screen controls a watermark view can be handed; BaseWatermarkView keeps none and
 * always gives null.
 */
interface FullScreenControls
