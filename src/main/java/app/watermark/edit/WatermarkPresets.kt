/*
 * Singleton WatermarkConfig presets; their RectF objects are shared, so applyRange on one changes
 * its range for every user of that preset.
 */
package app.watermark.edit

import android.graphics.RectF

object WatermarkPresets {
    /**
     * Short-constructor presets differ only in rectF.top (0.5, or 0.6 for B and 0.65 for D);
     * rectF.bottom 0.036 sets minWidth to 3.6% of range width.
     */
    val presetA = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
    val presetB = WatermarkConfig(rectF = RectF(0.036f, 0.6f, 0f, 0.036f), range = RectF())
    val presetC = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
    val presetD = WatermarkConfig(rectF = RectF(0.036f, 0.65f, 0f, 0.036f), range = RectF())
    val presetE = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
    val presetF = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
    val presetG = WatermarkConfig(1.0f, 1.3333334f, 0.1f, RectF(), RectF(), true)
    val presetH = WatermarkConfig(1.0f, 1.3333334f, 0.1f, RectF(), RectF(), true)
    val presetI = WatermarkConfig(1.0f, 1.3333334f, 0.1f, RectF(), RectF(), true)
    val presetJ = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
    val presetK = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
    val presetL = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
    val presetM = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
    val presetN = WatermarkConfig(rectF = RectF(0.036f, 0.5f, 0f, 0.036f), range = RectF())
}
