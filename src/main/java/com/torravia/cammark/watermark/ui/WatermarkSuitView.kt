/*
 * Hosts a watermark overlay made of a layout with a ViewStub and a WaterMarkShowAreaView. The
 * stub's content comes from a styled attribute, and the view registers with EventBus during
 * construction. createWatermarkView turns an integer style into a view plus preset, wraps them in
 * a WatermarkLayoutState and places that on the show area. Later calls reach the current view
 * through getWatermarkView()?.contentView as a BaseWatermarkView, push info, location, altitude,
 * coordinates or time into it, then invalidate the show area to redraw. Type 11 also runs a
 * main-thread ticker that reports a locally advanced clock through onTimeUpdate.
 */
package com.torravia.cammark.watermark.ui

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.binding.WatermarkStubBinding
import app.watermark.edit.Orientation
import app.watermark.edit.WatermarkLayoutState
import app.watermark.edit.WatermarkPresets
import app.watermark2.BaseWatermarkView
import app.watermark2.CompleteWatermarkView
import app.watermark2.DefaultWatermarkView
import app.watermark2.PropertyType
import app.watermark2.Settings2
import app.watermark2.SimpleWatermarkView
import app.watermark2.StandardWatermarkView
import app.watermark2.WatermarkCardView
import app.watermark2.WatermarkInfo
import app.watermark2.WatermarkInfoView
import app.watermark2.WatermarkLayoutView
import app.watermark2.WatermarkView
import app.watermark2.WatermarkView2
import app.watermark2.WatermarkView3
import app.watermark2.WatermarkView4
import app.watermark2.WatermarkView5
import app.watermark2.WatermarkView6
import app.watermark2.WatermarkView7
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeViewModel
import com.tencent.map.geolocation.TencentLocation
import data.prefs.AppPreferences
import org.greenrobot.eventbus.ThreadMode

/**
 * Construction throws NullPointerException naming the missing resource when the inflated layout
 * lacks either the stub or the show-area view.
 */
class WatermarkSuitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Serves two roles: the attribute index read from the WatermarkSuitView styleable for the
         * stub layout, and the child position returned by backgroundLayout.
         */
        const val DEFAULT_INDEX = 0
    }

    val binding: WatermarkStubBinding
    /**
     * Read at click time by the wrapper installed in setOnWatermarkViewClickListener.
     */
    private var onWatermarkViewClick: ((BaseWatermarkView<*>) -> Unit)? = null
    /**
     * Invoked at the start of createWatermarkView with the requested type, before the type is
     * checked against the known styles.
     */
    private var onWatermarkTypeSelected: ((Int) -> Unit)? = null

    // 动态时间回调
    private var onTimeUpdate: ((Long) -> Unit)? = null
    /**
     * Bound to the main looper, so the ticker and onTimeUpdate run on the UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Set when updateTime starts the ticker for type 11 and cleared only when updateTime runs for
     * another type; while it is set, later updateTime calls do not re-align the ticker.
     */
    private var timerActive = false

    // 当前时间
    private var currentTime = System.currentTimeMillis()

    // 是否为类型11的水印，该类型每秒自行发出一次时间更新
    private var isSpecialType = false

    // 每秒跳变一次的定时回调
    private val timeTicker = object : Runnable {
        override fun run() {
            // Advances by a fixed second instead of rereading the system clock, so reported values
            // keep the whole-second steps set by the aligned start in updateTime.
            currentTime += 1000
            onTimeUpdate?.invoke(currentTime)
            // Re-posts itself, so ticking continues until removeCallbacks runs in updateTime or
            // onDetachedFromWindow.
            uiHandler.postDelayed(this, 1000)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.watermark_suit_layout, this)
        val stub = ViewBindings.findChildViewById<ViewStub>(this, R.id.watermark_stub)

        // The show area is searched for only when the stub exists, so a missing stub is the one
        // reported.
        val watermark = stub?.let {
            ViewBindings.findChildViewById<WaterMarkShowAreaView>(this, R.id.watermark)
        }
        if (stub == null || watermark == null) {
            val missingId = if (stub == null) {
                R.id.watermark_stub
            } else {
                R.id.watermark
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(missingId)
                )
            )
        }

        // Built only after both views are confirmed non-null, so the binding never holds a missing
        // view.
        binding = WatermarkStubBinding(
            this@WatermarkSuitView,
            stub,
            watermark
        )

        val rs = context.obtainStyledAttributes(
            attrs, R.styleable.WatermarkSuitView
        )
        // A missing attribute yields 0, and ViewStub.inflate throws IllegalArgumentException when
        // its layoutResource is 0.
        stub.layoutResource = rs.getResourceId(DEFAULT_INDEX, 0)

        // Inflation replaces the stub in this layout with the chosen resource.
        stub.inflate()

        // Registered once per construction and unregistered in onDetachedFromWindow, so Settings2
        // events reach this view only between those two points.
        EventBus.getDefault().register(this)

    }

    /**
     * Every call zeroes the rotation and clears ready. Re-layout, redraw and the orientation
     * listener happen only when the orientation was not already portrait.
     */
    fun resetToPortrait() {
        binding.watermark.let { wm ->
            wm.degrees = 0f
            wm.ready = false
            if (wm.orientation != Orientation.PORTRAIT) {
                wm.orientation = Orientation.PORTRAIT
                wm.updateWatermarkOrientation()
                wm.invalidate()
                wm.orientationChangedListener?.invoke(wm.orientation)
            }
        }
    }

    /**
     * Returns an empty string when no BaseWatermarkView is shown or when its item text is null.
     */
    fun getTextByType(type: PropertyType): String {
        return (binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>)
            ?.getItemText(type) ?: ""
    }

    /**
     * Falls back to defaultText both when no BaseWatermarkView is shown and when formatting yields
     * an empty string.
     */
    fun getTextOrDefault(propertyType: PropertyType, defaultText: String): String {
        val view = binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>
            ?: return defaultText
        return view.formatItem(propertyType, defaultText).ifEmpty { defaultText }
    }


    /**
     * 接收已构建好的水印数据并应用刷新。
     */
    fun updateWatermarkInfo(waterInfo: WatermarkInfo) {
        // 判断是否为定位页第一次滑到特定/默认类型
        val view = (binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>)
        // With no watermark view, the info is dropped, but the show area is still invalidated.
        if (view != null) {
            val unsetText = view.context.getString(R.string.pzsjdk_app_n_l_p)
            // Only the first Location part in each info is compared and updated.
            val newLocationValue = waterInfo.parts.firstOrNull {
                it.type == PropertyType.Location
            }?.value
            val storedLocationValue = view.watermarkInfo.parts.firstOrNull {
                it.type == PropertyType.Location
            }?.value
            // Runs only when the incoming location is null, empty or the "unset" placeholder and
            // a shown value exists that differs from it. It then keeps the stored manual entry
            // rather than blanking it.
            if ((newLocationValue == null || newLocationValue.isEmpty() || newLocationValue == unsetText) && storedLocationValue != null && storedLocationValue != newLocationValue) {
                //提前回显手动输入缓存
                waterInfo.parts.firstOrNull {
                    // Mutates the caller's waterInfo in place. For example, an incoming empty
                    // Location with a stored value "A" leaves waterInfo holding "A" with shown set
                    // to true.
                    it.type == PropertyType.Location
                }?.value = storedLocationValue
                waterInfo.parts.firstOrNull {
                    it.type == PropertyType.Location
                }?.shown = true
                // The stored coordinate is copied only when it is non-null, yet the incoming
                // Coordinate part is marked shown either way.
                view.watermarkInfo.parts.firstOrNull {
                    it.type == PropertyType.Coordinate
                }?.value?.let { storedCoordinate ->
                    waterInfo.parts.firstOrNull {
                        it.type == PropertyType.Coordinate
                    }?.value = storedCoordinate
                }
                waterInfo.parts.firstOrNull {
                    it.type == PropertyType.Coordinate
                }?.shown = true
            }
            // Applied after the merge, so the view receives the kept location rather than the
            // blank one.
            view.applyWatermarkInfo(waterInfo)

            //外勤水印文字更新
            val screenWaterValue = waterInfo.parts.firstOrNull {
                it.type == PropertyType.ScreenWater
            }
            // An info without a ScreenWater part hides the foreground text instead of leaving its
            // previous state.
            if (screenWaterValue != null) {
                foregroundLayout.setWatermarkTextShow(screenWaterValue.shown)
            } else {
                foregroundLayout.setWatermarkTextShow(false)
            }

        }
        binding.watermark.invalidate()
    }

    /**
     * 确认位置切换：提交在选择页暂存的位置变更。
     * 应用临时边界、提交暂存位置、重置暂存值并刷新。
     */
    fun commitPendingMove() {
        binding.watermark.apply {
            // -1f marks "nothing pending"; both saved coordinates must be set, so a half-set pair
            // commits nothing.
            if (savedLeft != -1f && savedTop != -1f) {
                // The range is set from the show area's current width and height before the saved
                // position is applied and clamped.
                waterMarkView?.applyRange(RectF(0f, 0f, width.toFloat(), height.toFloat()))
                waterMarkView?.apply {
                    left = savedLeft
                    top = savedTop
                    selected = false
                    flipped = true
                    clampToBounds()
                }
                invalidate()
                // Resetting both values makes a repeated commit a no-op until new positions are
                // saved.
                savedLeft = -1f
                savedTop = -1f
            }
        }
    }

    /**
     * 创建或替换水印视图。
     */
    fun createWatermarkView(type: Int, waterInfo: WatermarkInfo?) {
        // Runs before the type is resolved, so listeners also hear of types outside 0 to 13.
        onWatermarkTypeSelected?.invoke(type)

        // Each branch seeds its view with the HomeViewModel time, or the system time when that is
        // null. It applies waterInfo only when the info has parts, so null or empty info keeps the
        // view's own defaults.
        val (view, config) = when (type) {
            0 -> StandardWatermarkView(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetC
            }

            1 -> WatermarkView5(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetA
            }

            2 -> WatermarkView4(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetD
            }

            3 -> WatermarkView7(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetB
            }

            4 -> WatermarkView6(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetE
            }

            // Type 5 assigns watermarkInfo directly instead of calling applyWatermarkInfo like the
            // other types.
            5 -> WatermarkView(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.watermarkInfo = it }; v to WatermarkPresets.presetH
            }

            6 -> WatermarkLayoutView(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetF
            }

            7 -> WatermarkInfoView(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetG
            }

            8 -> CompleteWatermarkView(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetI
            }

            9 -> WatermarkView2(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetJ
            }

            10 -> SimpleWatermarkView(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetK
            }

            11 -> DefaultWatermarkView(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetL
            }

            12 -> WatermarkView3(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetN
            }

            13 -> WatermarkCardView(
                context,
                HomeViewModel.getInstance().time.value ?: System.currentTimeMillis()
            ).let { v ->
                waterInfo?.takeIf { it.parts.isNotEmpty() }?.let { v.applyWatermarkInfo(it) }; v to WatermarkPresets.presetM
            }

            else -> null to null
        }

        // 类型11的水印每秒自行发出一次时间更新
        isSpecialType = type == 11
        // For any type outside 0 to 13 both values are null and !! throws NullPointerException,
        // after the listener and isSpecialType have already been updated.
        WatermarkLayoutState(context, view!!, config!!).let { newWaterMarkView ->
            binding.watermark.apply {
                this.waterMarkView = newWaterMarkView
                // The flag is raised together with requestLayout and invalidate, so the show area
                // measures and draws the new state.
                pendingLayout = true
                requestLayout()
                invalidate()
            }
        }

        //外勤水印文字更新
        val screenWaterValue = waterInfo?.parts?.firstOrNull {
            it.type == PropertyType.ScreenWater
        }
        // Keeps the text after the first full-width colon. For example, "Label：ABC" becomes "ABC";
        // with no colon indexOf gives -1, the start is 0 and the whole value stays. A missing part
        // or value falls back to the hint string.
        binding.watermark.setWatermarkText(
            screenWaterValue?.value?.let
            { it.substring(it.indexOf('：') + 1) } ?: context.getString(R.string.pzsjdk_screen_water_hint)
        )

        // A missing part or a null shown flag hides the foreground text.
        screenWaterValue?.shown?.let { foregroundLayout.setWatermarkTextShow(it) }
            ?: foregroundLayout.setWatermarkTextShow(false)


    }

    /**
     * Returns whatever child sits at index 0 of this layout.
     */
    val backgroundLayout: View get() = getChildAt(DEFAULT_INDEX)

    val degrees: Float get() = binding.watermark.degrees

    /**
     * Same object as binding.watermark, exposed for callers.
     */
    val foregroundLayout: WaterMarkShowAreaView get() = binding.watermark

    /**
     * Unlike the other accessors this uses a hard cast, so it throws when no watermark view is set
     * or its content is not a BaseWatermarkView.
     */
    val watermarkInfo: WatermarkInfo get() {
        return (binding.watermark.getWatermarkView()?.contentView as BaseWatermarkView<*>)
            .watermarkInfo
    }


    fun updateLocationCache(waterInfo: WatermarkInfo) {
        (binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>)?.let { view ->
            val oldVal =
                view.watermarkInfo.parts.firstOrNull { it.type == PropertyType.Location }?.value
            val newVal = waterInfo.parts.firstOrNull { it.type == PropertyType.Location }?.value
            // Acts only when the Location values differ. The view itself is not updated here.
            if (newVal != oldVal) {
                // A companion-level flag, so it is seen by every BaseWatermarkView, not just this
                // one.
                BaseWatermarkView.locationOverridden = true
                // Stores the old value with its "label：" prefix removed. For example, label "L"
                // and old value "L：Home" store "Home" under prefs.emailKey.
                AppPreferences.getInstance(view.context)?.let { prefs ->
                    prefs.putString2(
                        prefs.emailKey,
                        oldVal?.removePrefix(view.getItemText(PropertyType.Location) + "：")
                    )
                }
            }
        }
        binding.watermark.invalidate()
    }

    /**
     * Invalidates even when no BaseWatermarkView is present.
     */
    fun applyWatermarkInfo(info: WatermarkInfo) {
        (binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>)
            ?.applyWatermarkInfo(info)
        binding.watermark.invalidate()
    }

    /**
     * Feeds the view its own current size through onDrag; nothing is redrawn when no view is
     * shown.
     */
    fun refreshWatermarkSize() {
        (binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>)?.let { view ->
            view.onDrag(view.width.toFloat(), view.height.toFloat())
            binding.watermark.invalidate()
        }
    }

    /**
     * Returns the place name passed to the view, or "" when none was chosen or no view is shown.
     * The name is returned even when updateLocation reports no change.
     */
    fun updateWithLocation(location: TencentLocation): String {
        val view =
            (binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>) ?: return ""

        var newName = ""
        var locationUpdated = false
        if (!location.poiList.isNullOrEmpty()) {
            // With a manual location set, the first POI replaces it only when the manual name
            // matches none of the POI names; otherwise the first POI is always used.
            if (view.getManualLocation() != null) {
                val isManualLocation =
                    !location.poiList.map { it.name }.contains(view.getManualLocation())
                if (isManualLocation) {
                    newName = location.poiList[0].name
                    locationUpdated = view.updateLocation(newName)
                }
            } else {
                newName = location.poiList[0].name
                locationUpdated = view.updateLocation(newName)
            }
        }
        // Coordinate and altitude are checked on every call, even when the POI list is null or
        // empty.
        val coordinateChanged = view.isCoordinateChanged(location.latitude, location.longitude)
        // toInt truncates toward zero, so 12.9 m becomes 12.
        val altitudeChanged = view.updateAltitude(location.altitude.toInt())
        if (locationUpdated || coordinateChanged || altitudeChanged) {
            binding.watermark.invalidate()
        }
        return newName
    }

    fun applyUserInputs(address: String?, altitude: String?, coords: Pair<Double, Double>?) {
        val view =
            (binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>) ?: return

        // A null argument skips its update, and == true turns the null result into false.
        val locationUpdated = address?.let { manual -> view.updateLocation(manual) } == true
        val coordinateChanged =
            coords?.let { coord -> view.isCoordinateChanged(coord.first, coord.second) } == true
        // alt.toInt throws NumberFormatException for text that is not a whole number, such as
        // "12.5".
        val altitudeChanged = altitude?.let { alt -> view.updateAltitude(alt.toInt()) } == true
        if (locationUpdated || coordinateChanged || altitudeChanged) {
            binding.watermark.invalidate()
        }
    }

    /**
     * Shows the stored location: the place name (the address when no name is stored) and the
     * coordinate, skipped while it holds the not-stored mark 1000.0.
     */
    fun updateLocation(address: String, locationName: String, latLng: Pair<Double, Double>) {
        // The name wins over the address, and both empty gives null, which skips the location
        // update. Altitude is never passed from here.
        applyUserInputs(
            locationName.ifEmpty { address }.ifEmpty { null },
            null,
            latLng.takeIf { it.first != 1000.0 && it.second != 1000.0 }
        )
    }

    /** Drops the drag selection of the watermark, so it is placed anew on the next draw. */
    fun cancelSelection() {
        binding.watermark.waterMarkView?.selected = false
        binding.watermark.invalidate()
    }

    /**
     * The time is applied to the view first; the ticker logic below runs even when no view is
     * shown.
     */
    fun updateTime(time: Long) {
        // 把收到的时间塞给当前水印样式
        (binding.watermark.getWatermarkView()?.contentView as? BaseWatermarkView<*>)?.let { view ->
            view.setTime(time)
            binding.watermark.invalidate()
        }

        // 类型11的水印自行每秒跳变一次时间
        if (isSpecialType) {
            // Only the first call after the ticker stops aligns and starts it; later calls leave
            // the running chain untouched.
            if (!timerActive) {
                currentTime = time + 500
                timerActive = true
                // Removes any pending post before adding one, so only one ticker chain runs at a
                // time.
                uiHandler.removeCallbacks(timeTicker)
                // 对齐到下一个整秒后再开始每秒跳变
                val delayOffset = 1000 - time % 1000
                currentTime = time + delayOffset
                uiHandler.postDelayed(timeTicker, delayOffset)
            }
        } else {
            // Switching to any other type stops the ticker, so a later return to type 11 re-aligns
            // it.
            timerActive = false;uiHandler.removeCallbacks(timeTicker)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        // Stops the ticker so it does not keep posting after detachment.
        uiHandler.removeCallbacks(timeTicker)
    }


    /**
     * MAIN thread mode delivers the event on the UI thread, where invalidate must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Settings2) {
        // Disabled events are ignored and cause no redraw.
        if (event.enabled) {
            binding.watermark.invalidate()
        }
    }

    fun setOnTimeUpdateListener(listener: (time: Long) -> Unit) {
        // Replaces any earlier listener; only the type 11 ticker calls it.
        onTimeUpdate = listener
    }

    fun setOnWatermarkTypeSelectedListener(listener: (type: Int) -> Unit) {
        onWatermarkTypeSelected = listener
    }

    fun setOnWatermarkViewClickListener(clickListener: (view: BaseWatermarkView<*>) -> Unit) {
        onWatermarkViewClick = clickListener
        // The wrapper casts the clicked view, so a clicked view that is not a BaseWatermarkView
        // throws ClassCastException.
        binding.watermark.setOnWaterMarkViewClickListener({ v: View ->
            onWatermarkViewClick?.invoke(v as BaseWatermarkView<*>)
        })
    }
}
