package com.torravia.cammark.watermark.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.Glide
import com.torravia.cammark.R
import app.watermark.edit.FractionWidthSupplier
import app.watermark.edit.Orientation
import app.watermark.edit.TouchSlopSupplier
import app.watermark.edit.WatermarkLayoutState
import app.watermark.edit.WatermarkOrientationListener
import app.watermark.edit.WatermarkView

class WaterMarkShowAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs,
    DEFAULT_STYLE
) {
    private var downX = 0f
    private var downY = 0f
    private var touchOnWaterMark = false
    private var touchHandleEnabled = true // control whether to handle user view touches
    private var isDragging = false
    private val touchSlop = lazy(TouchSlopSupplier(context))
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    var savedLeft = -1f
    var savedTop = -1f

    private val watermarkTextView = WatermarkView(context)

    private var isWatermarkTextShown = false

    private val minVisibleBottom = lazy(FractionWidthSupplier(context))
    var pendingLayout = false

    private val orientationListener = WatermarkOrientationListener(context, this)
    var orientationChangedListener: ((orientation: Orientation) -> Unit)? = null
    private var orientationChangedDrawListener: (() -> Unit)? = null
    var orientation = Orientation.PORTRAIT

    var waterMarkView : WatermarkLayoutState? = null
    var continuousRedraw = false

    var ready = true

    /**
     * watermark view rotation angle
     */
    var degrees = 0f

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    private val minVisibleBottomValue: Int
        get() = minVisibleBottom.value.toInt()

    private val touchSlopValue: Int
        get() = touchSlop.value.toInt()

    init {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }
    fun getWatermarkView() = waterMarkView

    fun positionWatermark(height: Int) {

        // -1 in both saved fields means no offset has been recorded yet; once they hold a
        // position, later calls do nothing until something resets them.
        if (waterMarkView != null && savedLeft == -1f && savedTop == -1f) {
            // Bước 1: Lấy vị trí và kích thước của View trên màn hình
            val location = Rect()
            getGlobalVisibleRect(location)

            // Khoảng cách từ đầu View đến bottom của màn hình.
            var availableHeight = height - location.top

            // Đảm bảo láy tối thiểu visibleheight
            if (availableHeight < minVisibleBottomValue) {
                availableHeight = minVisibleBottomValue
            }

            // Bước 2: Tạo Rect đại diện cho vùng khả dụng trong View
            val availableRect = Rect(0, 0, location.right - location.left, availableHeight)

            // Bước 3: So sánh chiều cao khả dụng với chiều cao của watermark
            if (availableHeight > 0 && waterMarkView?.let {
                    // The watermark fits when its bottom, less the bottom padding share of its
                    // height, lies above the usable bottom. For example, top 500, height 200 and
                    // scale 0.25 give 650, which fits when availableHeight is 700.
                    it.top + it.height - (it.height * it.config.bottomPaddingSale) < availableRect.bottom
            } == true) {
                // If there is enough space, the watermark will stay in its default position.
                savedLeft = -1f
                savedTop = -1f
                return
            }

            // The position is recorded before the watermark is moved, so it is the pre-adjustment
            // place that gets kept.
            savedLeft = if (waterMarkView?.left != null) waterMarkView!!.left else 0f
            savedTop = if (waterMarkView?.top != null) waterMarkView!!.top else 0F

            // Bước 3 (Cơ bản): Nếu khoảng cách từ đầu của View đến bottom của màn hình nhỏ hơn chiều cao của watermark

            //set range of watermark side area
            waterMarkView?.applyRange(RectF(availableRect))

            // If there is not enough space, adjust the watermark to move it up.
            val newTop = availableRect.height() - waterMarkView!!.height- 10 // Dịch chuyển top của watermark lên
            val newLeft = waterMarkView!!.left // Giữ nguyên left của watermark

            // Reset the watermark position to ensure changes are applied
            waterMarkView?.let {
                it.left = newLeft
                it.top = newTop.toFloat()
                it.selected = false
                it.flipped = false
                // clampToBounds runs after left and top are set, so the new position is held
                // inside the range applied just above.
                it.clampToBounds()
            }

            // Invalidate the view
           invalidate()

        }
    }

    fun updateWatermarkOrientation() {

        waterMarkView?.let {
            // The watermark is marked visible only when the orientation really changed, which
            // makes the next onDraw re-place it.
            it.visible = it.orientation != orientation
            it.orientation = orientation
            // In landscape the view's width and height swap roles, because onDraw rotates the
            // canvas by 90 degrees.
            val width = if (orientation == Orientation.PORTRAIT) width else height
            val height = if (orientation == Orientation.PORTRAIT) this@WaterMarkShowAreaView.height else this@WaterMarkShowAreaView.width
            val defaultWidth = width * it.config.widthScale
            var defaultHeight = defaultWidth * it.config.aspectScale
            if (it.config.changeScale && orientation != Orientation.PORTRAIT) {
                // With changeScale in landscape, the aspect ratio is inverted. For example, width
                // 300 and aspectScale 0.5 give height 600 instead of 150.
                defaultHeight = (defaultWidth * 1f) / it.config.aspectScale
            }

            // update range of watermark when rotating between portrait and landscape
            it.applyRange(RectF(0f, 0f, width.toFloat(), height.toFloat()))
            // create new default...
            it.startX  = defaultWidth
            it.startY = defaultHeight
            it.width = defaultWidth
            it.height = defaultHeight
            val default = it.config.rectF
            it.left = width * default.left
            it.top = height * default.top
            it.selected = false
            it.flipped = false
            it.clampToBounds()
        }
    }


    fun getBitmap(): Bitmap? {
        // A view that has not been laid out has no size, and a bitmap cannot be made with a zero
        // dimension.
        if (width <= 0 || height <= 0) return null
        val config = Bitmap.Config.ARGB_8888
        // A bitmap is taken from Glide's pool when possible and is created only when the pool has
        // none.
        val bitmap = context?.let { Glide.get(it).bitmapPool.get(width, height, config) }
            ?: Bitmap.createBitmap(width, height, config)
        bitmap?.let {
            val canvas = Canvas(it)
            draw(canvas)
            return it
        }
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        orientationListener.disable()
    }

    override fun onDraw(canvas: Canvas?) {
        waterMarkView?.let { wm->
            if(isWatermarkTextShown){
                // Set the bounds of the watermark text view to the same bounds as this view
                watermarkTextView.layout(0, 0, right, bottom)
                // Draw the watermark text view onto the canvas
                watermarkTextView.draw(canvas)
            }
            // The canvas is rotated so that watermark coordinates stay in portrait space, matching
            // the coordinate swaps in onTouchEvent.
            if (orientation == Orientation.LANDSCAPE_RIGHT) {
                canvas?.translate(0f, height.toFloat())
                canvas?.rotate(-90f)
            } else if (orientation == Orientation.LANDSCAPE_LEFT) {
                canvas?.translate(width.toFloat(), 0f)
                canvas?.rotate(90f)
            }
            // Create a bitmap with the dimensions of the watermark
            if (wm.width > 0 && wm.height > 0) {
                // create new bitmap on every draw
                val width = wm.startX.toInt()
                val height = wm.startY.toInt()
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val bitmapCanvas = Canvas(bitmap)
                // Measure and layout the watermark view to fit in the bitmap
                val widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                val heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                val wv = wm.contentView
                wv.measure(widthMeasureSpec, heightMeasureSpec)
                // get measured width and measured height of contentview
                wm.width = wv.measuredWidth.toFloat()
                wm.height = wv.measuredHeight.toFloat()
                //check if watermark-sticker pair needs to be corrected
                // Bước 4: Kiểm tra xem có cần snap hoặc lật không
                val needsSnap = (wm.touchSlop == wm.width.toInt() &&
                        wm.activePointer == wm.height.toInt());

                // The watermark is re-placed when its size changed while not selected, or when it
                // was flipped or marked visible by an orientation change.
                if ((!needsSnap && !wm.selected) || wm.flipped || wm.visible) {
                    val bottomToTopDirection = when {
                        wm.flipped && !wm.visible -> wm.top
                        else -> wm.config.range.height() - (wm.height + wm.minWidth)
                    }
                    val horizontalDirection = when {
                        (wm.left + wm.width) > wm.config.range.width() -> wm.config.range.width() - wm.width
                        else -> wm.left
                    }
                    wm.left = horizontalDirection.toFloat()
                    wm.top = bottomToTopDirection.toFloat()
                    wm.selected = false
                    wm.flipped = false
                    wm.clampToBounds()
                    // The current size is recorded here so that the next draw sees needsSnap as
                    // true and keeps the user's position.
                    wm.touchSlop = (wm.width).toInt()
                    wm.activePointer = (wm.height).toInt()
                    wm.flipped = false
                    wm.visible = false
                }
                // draw layout
                wv.layout(0, 0, wm.width.toInt(), wm.height.toInt())
                // Draw the watermark on the bitmap using the dimensions of the measured watermark view
                wv.draw(bitmapCanvas)
                // Set the bitmap for the WatermarkLayoutState
                wm.bitmap = bitmap
            }
            // Draw the WatermarkLayoutState's bitmap onto the canvas
            wm.bitmap?.also { bitmap ->
                canvas?.drawBitmap(bitmap, wm.left, wm.top, null)
            }
            // add footer
            val inflater = LayoutInflater.from(context)
            val viewFooter = inflater.inflate(R.layout.layout_watermark_preview, null)

            // Measure the view
            val widthFooter = 234
            val heightFooter = 168
            val footerBitmap = Bitmap.createBitmap(widthFooter, heightFooter, Bitmap.Config.ARGB_8888)

            val footerCanvas = Canvas(footerBitmap)

            viewFooter.measure(
                MeasureSpec.makeMeasureSpec(widthFooter, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(heightFooter, MeasureSpec.AT_MOST)
            )

            // Set the layout for the inflated view
            val footerWidth = viewFooter.measuredWidth
            val footerHeight = viewFooter.measuredHeight
            viewFooter.layout(0, 0, footerWidth, footerHeight)

            // Draw the footer view onto the bitmap canvas
            viewFooter.draw(footerCanvas)

            //Find where to draw the footer
            val footerX = if (orientation == Orientation.PORTRAIT) width - footerWidth - 40 else height - footerWidth - 40
            val footerY = (if (orientation == Orientation.PORTRAIT) height else width) - footerHeight - 40

            canvas?.drawBitmap(footerBitmap, footerX.toFloat(), footerY.toFloat(), null)

            if (continuousRedraw) {
                postDelayed({
                    invalidate()
                }, 100)
            }
        }

    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        if (pendingLayout) {
            updateWatermarkOrientation()
            pendingLayout = false
        }
    }

    /**
     * Handles dragging and tapping the watermark.
     */
    @SuppressLint("ClickableViewAccessibility")
    public override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (touchHandleEnabled && waterMarkView != null && event != null) {
            val wm = waterMarkView!!
            var x = event.x
            var y = event.y
            // Coordinates are held 10 px inside the view, so moves past the edge still give
            // bounded deltas.
            if (x < 0) x = 10f
            if (x > width - 10) x = (width - 10).toFloat()
            if (y < 0) y = 10f
            if (y > height - 10) y = (height - 10).toFloat()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The down point uses the raw coordinates, not the clamped ones, for both hit
                    // testing and the slop check.
                    downX = event.x
                    downY = event.y
                    val touch = when (orientation) {
                        // The touch point is mapped into the rotated portrait space used by
                        // onDraw, so that it can be compared with the watermark bounds.
                        Orientation.LANDSCAPE_RIGHT -> (height - downY) to downX
                        Orientation.LANDSCAPE_LEFT -> downY to (width - downX)
                        else -> downX to downY
                    }
                    touchOnWaterMark =
                        !(touch.first < wm.left || touch.first > (wm.left + wm.width) || touch.second < wm.top || touch.second > wm.top + wm.height)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Movement within the touch slop is not a drag, so a small jitter still counts
                    // as a tap on release.
                    if (Math.abs(x - downX) < touchSlopValue && Math.abs(y - downY) < touchSlopValue) {
                        // user hasn't moved far enough
                        return false
                    }
                    isDragging = true
                    if (touchOnWaterMark) {
                        val dxy = when (orientation) {
                            // Deltas are rotated the same way as the touch point, so dragging
                            // follows the finger in landscape.
                            Orientation.LANDSCAPE_RIGHT -> (lastTouchY - y) to (x - lastTouchX)
                            Orientation.LANDSCAPE_LEFT -> (y - lastTouchY) to (lastTouchX - x)
                            else -> (x - lastTouchX) to (y - lastTouchY)
                        }
                        waterMarkView?.let {
                            it.selected = true
                            it.left += dxy.first
                            it.top += dxy.second
                            it.clampToBounds()
                        }
                        invalidate()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A release without any drag counts as a tap on the watermark.
                    if (touchOnWaterMark && !isDragging) {
                        this.waterMarkViewClickListener?.invoke(waterMarkView!!.contentView)
                    }
                    isDragging = false
                    touchOnWaterMark = false
                }
                else -> return false
            }
            // The last point is updated after every handled event, including the down, so the
            // first move's delta is measured from the press point.
            lastTouchX = x
            lastTouchY = y
            return true
        }
        return false
    }

    private var waterMarkViewClickListener: ((view: View) -> Unit)? = null

    public fun setOnOrientationChangedDrawListener(listener: ()->Unit){
        this.orientationChangedDrawListener = listener
    }

    public fun setOnOrientationChangedListener(listener: ((orientation: Orientation) -> Unit)) {
        this.orientationChangedListener = listener
    }

    public fun setOnTouchHandleEnable(enable: Boolean){
        this.touchHandleEnabled = enable;
    }

    public fun setOnWaterMarkViewClickListener(listener: ((view: View) -> Unit)) {
        this.waterMarkViewClickListener = listener
    }

    public fun setWatermarkText(text: String){
        this.watermarkTextView.setWatermarkText(text)
    }

    public fun setWatermarkTextShow(isShow: Boolean){
        this.isWatermarkTextShown = isShow
        invalidate()
    }

}
