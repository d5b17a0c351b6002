/*
 * Builds the watermark view for a record's type, fills it from the record's info, and draws it
 * into a bitmap. The bitmap's size is pushed toward a fixed ratio of height to width. Both the
 * list adapter and the category loader use the type-to-name lookup here.
 */
package app.watermark

import com.torravia.cammark.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import app.watermark2.BaseWatermarkView
import app.watermark2.CompleteWatermarkView
import app.watermark2.DefaultWatermarkView
import app.watermark2.PropertyType
import app.watermark2.SimpleWatermarkView
import app.watermark2.StandardWatermarkView
import app.watermark2.WatermarkCardView
import app.watermark2.WatermarkInfo
import app.watermark2.WatermarkInfoView
import app.watermark2.WatermarkLayoutView
import app.watermark2.WatermarkMode
import app.watermark2.WatermarkView
import app.watermark2.WatermarkView2
import app.watermark2.WatermarkView3
import app.watermark2.WatermarkView4
import app.watermark2.WatermarkView5
import app.watermark2.WatermarkView6
import app.watermark2.WatermarkView7

fun createWatermarkView(context: Context, watermarkInfo: WatermarkInfo): BaseWatermarkView<*> {
    // The Time part's value is parsed as epoch milliseconds; if it is missing or not a number, the
    // current time is used.
    val timeString = watermarkInfo.parts.find {
        it.type == PropertyType.Time
    }?.value

    val time = timeString?.toLongOrNull() ?: System.currentTimeMillis()
    // Every view built here uses SIMPLE mode; the type 8 view takes no mode argument.
    val mode = WatermarkMode.SIMPLE

    // Types 0 to 13 each map to one view class; any other type throws.
    val newWatermark = when (watermarkInfo.type) {
        0 -> StandardWatermarkView(context, time, mode)
        1 -> WatermarkView5(context, time, mode)
        2 -> WatermarkView4(context, time, mode)
        3 -> WatermarkView7(context, time, mode)
        4 -> WatermarkView6(context, time, mode)
        5 -> WatermarkView(context, time, mode)
        6 -> WatermarkLayoutView(context, time, mode)
        7 -> WatermarkInfoView(context, time, mode)
        8 -> CompleteWatermarkView(context, time)
        9 -> WatermarkView2(context, time, mode)
        10 -> SimpleWatermarkView(context, time, mode)
        11 -> DefaultWatermarkView(context, time, mode)
        12 -> WatermarkView3(context, time, mode)
        13 -> WatermarkCardView(context, time, mode)

        else -> throw IllegalArgumentException("Unknown watermark type: ${watermarkInfo.type}")
    }

    // The info is applied after construction, so the view shows the record's parts rather than
    // defaults.
    newWatermark.applyWatermarkInfo(watermarkInfo)
    return newWatermark
}

/**
 * Renders a watermark view to a bitmap, re-measuring it to approach a fixed aspect ratio.
 *
 * @param watermarkView The watermark view to convert.
 * @param setBackground If true, sets the background of the watermark view
 */
fun renderToBitmap(watermarkView: BaseWatermarkView<*>, setBackground: Boolean): Bitmap {
    // Step 1: Measure with unspecified dimensions.
    val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    watermarkView.measure(widthMeasureSpec, heightMeasureSpec)

    // Step 2: Re-measure with an upper bound on one side to approach the fixed aspect ratio.
    var measuredWidth = watermarkView.measuredWidth
    var measuredHeight = watermarkView.measuredHeight
    // Float division does not throw on a zero width, and the check below returns before this ratio
    // is used.
    val aspectRatio = normalize(measuredHeight.toFloat()/measuredWidth)

    if(measuredWidth <= 0 || measuredHeight <= 0) {
        // A view that measures to zero size yields a blank 200 by 200 bitmap instead of failing in
        // createBitmap.
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
    }

    val fixedAspectRatio = 1.244186f
    // normalize(1.244186) rounds 124.4186 to 124, giving 1.24.
    val normalizedRatio = normalize(fixedAspectRatio)
    // For a 100 by 100 view, the ratio 1.00 is below 1.24, so the height is capped AT_MOST
    // normalize(124.0) = 124. AT_MOST only limits the height, so the view may still stay 100 tall.
    if (aspectRatio < normalizedRatio) {
        val maxHeight = normalize(measuredWidth * normalizedRatio).toInt()
        watermarkView.measure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST),
        )

        measuredWidth = watermarkView.measuredWidth
        measuredHeight = watermarkView.measuredHeight
    } else if (aspectRatio > normalizedRatio) {
        // For a 100 wide, 200 tall view, the ratio 2.00 is above 1.24, so the width is capped at
        // normalize(161.2903) = 161.29, which becomes 161.
        val maxWidth = normalize(measuredHeight / normalizedRatio).toInt()
        watermarkView.measure(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
            heightMeasureSpec,
            )
        measuredWidth = watermarkView.measuredWidth
        measuredHeight = watermarkView.measuredHeight
    }

    // Step 3: Layout the watermark view.
    watermarkView.layout(0, 0, measuredWidth, measuredHeight)
    if (setBackground) {
        watermarkView.setBackgroundResource(R.drawable.corner_stroke_accent)
    }
    // Step 4: Create and draw the bitmap.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    watermarkView.draw(canvas)

    return bitmap
}

// String resource id of the display name for a watermark type.
fun getWatermarkNameResId(type: Int): Int {
    // Types outside 0 to 13 fall back to a generic name instead of throwing.
    return when (type) {
        0 -> R.string.pzsjdk_app_a_c_i
        1 -> R.string.pzsjdk_app_e_r
        2 -> R.string.pzsjdk_app_c_t
        3 -> R.string.pzsjdk_app_p_m
        4 -> R.string.pzsjdk_app_d_p
        5 -> R.string.pzsjdk_app_a_w
        6 -> R.string.pzsjdk_app_m_m
        7 -> R.string.pzsjdk_app_c_w
        8 -> R.string.pzsjdk_app_t_p_o_s
        9 -> R.string.pzsjdk_app_b_n
        10 -> R.string.pzsjdk_app_t_s_o
        11 -> R.string.pzsjdk_app_c_k
        12 -> R.string.pzsjdk_app_sanitation_cleaning
        13 -> R.string.pzsjdk_delivered
        else -> R.string.pzsjdk_app_w
    }

}

// Rounds to two decimals, so ratios that differ only by measuring noise compare as equal.
private fun normalize(value: Float): Float = Math.round(value * 100) / 100f
