/*
 * Builds one collage bitmap from a list of photos, with an optional header image rendered from a
 * layout resource on top. renderCollage picks a canvas width from the column count and takes a
 * cell size from the first photo's proportions. layoutCells then gives one DrawInfo per photo, in
 * list order. The cells and scaled photos are painted on an IO dispatcher. The header view is then
 * inflated and drawn on the caller's context, and stacked above the photo area.
 */
package collage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.torravia.cammark.home.HomeActivity
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal object CollageLayout {
    /**
     * Rects come back in list order, each shifted by padding on the left and top only. The
     * horizontal gap between columns reuses rowGap.
     */
    internal fun layoutCells(images: List<Bitmap>, columns: Int, cellWidth: Int, cellHeight: Int, rowGap: Int, padding: Int): ArrayList<DrawInfo> {
        var result = ArrayList<DrawInfo>()
        // i counts the cells already placed in the current row
        var i = 0
        var left = 0
        var top = 0
        for (image in images) {
            var imageSize: Size
            var cellRect: Rect
            var imageRect: Rect
            when (columns) {
                1 -> {
                    // With one column the width is fixed and the height follows the photo, and
                    // cellHeight is ignored. For example, an 800x600 photo in a 1000-wide cell
                    // gets a height of 1000 * 0.75 = 750.
                    imageSize = Size(cellWidth, (cellWidth * (image.height.toFloat() / image.width)).toInt())
                    cellRect = Rect(left + padding, top + padding, cellWidth + left + padding, imageSize.height + top + padding)
                    top += imageSize.height + rowGap
                    imageRect = cellRect
                }
                else -> {
                    val imageRatio = image.width.toFloat() / image.height
                    val cellRatio = cellWidth.toFloat() / cellHeight
                    // The photo fits inside the cell and keeps its aspect: a photo wider than the
                    // cell is limited by width, otherwise by height. For example, a 600x400 cell
                    // (ratio 1.5) and a 1000x500 photo (ratio 2) give 600x300.
                    imageSize = when {
                        imageRatio > cellRatio -> Size(cellWidth, (cellWidth.toFloat() / imageRatio).toInt())
                        else -> Size((cellHeight * imageRatio).toInt(), cellHeight)
                    }
                    cellRect = Rect(left + padding, top + padding, cellWidth + left + padding, cellHeight + top + padding)
                    // Centers the fitted photo; for the 600x300 example the vertical offset is
                    // (400 - 300) / 2 = 50.
                    imageRect = Rect(left + ((cellWidth - imageSize.width) / 2) + padding, top + ((cellHeight - imageSize.height) / 2) + padding, left + ((cellWidth - imageSize.width) / 2) + imageSize.width + padding, top + ((cellHeight - imageSize.height) / 2) + imageSize.height + padding)
                    // After columns cells the row wraps: left resets and top moves down by one
                    // cell plus the gap.
                    if (++i == columns) {
                        top += cellHeight + rowGap
                        left = 0
                        i = 0
                    } else {
                        left += cellWidth + rowGap
                    }
                }
            }

            result.add(DrawInfo(cellRect, imageRect, imageSize))
        }

        return result
    }

    suspend fun renderCollage(activity: HomeActivity, @LayoutRes headLayout: Int, images: ArrayList<Bitmap>, columns: Int, rowGap: Int, padding: Int, topMargin: Int, rowColor: Int): Bitmap? {
        val bmp = withContext(Dispatchers.IO) {
            var ret: Bitmap? = null
            try {
                if (images.isNullOrEmpty()) {
                    return@withContext null
                }

                val w = when (columns) {
                    1 -> 1200
                    2 -> 2000
                    else -> 2400
                }
                // Cell width is what is left after the gaps and side padding, split across the
                // columns. For example, 3 columns, w 2400, rowGap 20 and padding 30 give (2400 -
                // 40 - 60) / 3 = 766 with integer division.
                val cellWidth = (w - (columns - 1) * rowGap - padding * 2) / columns
                // Every multi-column cell takes the first photo's proportions; other photos are
                // letterboxed inside it.
                val cellHeight = (images[0].height * cellWidth) / images[0].width
                val layouts = layoutCells(images, columns, cellWidth, cellHeight, rowGap, padding)
                // The height ends at the last cell's bottom plus topMargin.
                ret = Bitmap.createBitmap(w, (layouts.last().cellRect.bottom + topMargin), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(ret)
                canvas.drawColor(Color.WHITE)
                // Only multi-column collages fill each cell with rowColor, which shows as bars
                // around letterboxed photos.
                val rowPaint: Paint? = when {
                    columns > 1 -> Paint().apply {
                        color = rowColor
                        style = Paint.Style.FILL
                    }
                    else -> null
                }

                images.forEachIndexed { index, image ->
                    val drawInfo = layouts[index]
                    val cellRect = drawInfo.cellRect
                    val imageRect = drawInfo.imageRect
                    val rawSize = drawInfo.imageSize
                    rowPaint?.also {
                        canvas.drawRect(cellRect, it)
                    }

                    // The photo is scaled only when its size differs. The scaled copy already
                    // matches imageRect, so drawing with a null source rect does not stretch it
                    // further.
                    val img = if (image.width == rawSize.width && image.height == rawSize.height) {
                        image
                    } else {
                        Bitmap.createScaledBitmap(image, rawSize.width, rawSize.height, true)
                    }

                    canvas.drawBitmap(img, null, imageRect, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ret = null
            }

            return@withContext ret
        }
        val inflater = LayoutInflater.from(activity)
        // A headLayout of 0 or less skips the header and returns the photo area alone.
        return if (headLayout > 0) {
            val headView = inflater.inflate(headLayout, null)
            if (headView == null) {
                Log.e("TAG", "Failed to load xml resource: ${headLayout}")
                return bmp
            }

            if (bmp == null) {
                Log.e("TAG", "Failed to get content resource: ${images}")
                return null
            }

            headView.setBackgroundColor(Color.WHITE)
            headView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            headView.layout(0, 0, headView.measuredWidth, headView.measuredHeight)
            val head = Bitmap.createBitmap(headView.measuredWidth, headView.measuredHeight, Bitmap.Config.ARGB_8888)
            headView.draw(Canvas(head))
            // The header is stretched to the collage width and keeps its aspect. For example, a
            // 600x100 header on a 2400-wide collage becomes 2400x400.
            val scaledHead = Bitmap.createScaledBitmap(head, bmp.width, bmp.width * head.height / head.width, false)
            return Bitmap.createBitmap(bmp.width, (scaledHead.height + bmp.height), Bitmap.Config.ARGB_8888).also { result ->
                val c = Canvas(result)
                c.drawBitmap(scaledHead, 0f, 0f, null)
                c.drawBitmap(bmp, 0f, scaledHead.height.toFloat(), null)
            }
        } else {
            bmp
        }
    }

    internal data class Size(val width: Int, val height: Int)

    internal data class DrawInfo(val cellRect: Rect, val imageRect: Rect, val imageSize: Size)
}
