/*
 * Base for watermark overlay views. On construction it builds a WatermarkInfo, restores the last
 * location, coordinate and altitude from AppPreferences, inflates a fixed layout and hands off to
 * the subclass's initViews. The update methods compare each new reading with the cached one. On
 * the first non-null reading they show the matching watermark part and fire the change hook, then
 * reformat the part's value, cache the reading and save it to preferences. Subclasses supply the
 * binding, the item formatting and the visual setters.
 */
package app.watermark2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import data.prefs.AppPreferences
import app.util2.CoordinateFormatter
import com.torravia.cammark.R

abstract class BaseWatermarkView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    time: Long,
    val mode: WatermarkMode
) : FrameLayout(context, attrs) {

    companion object{
        /**
         * Held in the companion, so it is shared by every instance. updateLocation resets it to
         * false whenever it accepts a new location.
         */
        var locationOverridden : Boolean = false
    }

    open lateinit var watermarkInfo: WatermarkInfo

    var currentLocation : String? = null

    var currentCoordinate : Pair<Double, Double>? = null

    var currentAltitude : String? = null

    /**
     * getViewBinding runs inside the base constructor, before any subclass property initializers.
     * Implementations must not rely on subclass fields.
     */
    val binding: T = getViewBinding()

    init {
        // The info is created before the cached values are restored, so createWatermarkInfo sees
        // them still null.
        watermarkInfo  = createWatermarkInfo(time)
        currentLocation = AppPreferences.getInstance(context)?.email
        currentCoordinate = AppPreferences.getInstance(context)?.location
        currentAltitude = AppPreferences.getInstance(context)?.avatar

        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )


        View.inflate(context, R.layout.watermark_with_picture_compact2, this)
        // initViews runs after inflation, so subclass views already exist when it is called.
        initViews()

    }

    abstract fun getViewBinding(): T

    abstract fun initViews()

    open fun setTime(time: Long) {

    }

    open fun setLocation(location: String) {
    }

    open fun setAltitude(altitude: Int) {
    }

    var fullScreenControls : FullScreenControls?
        get() = null
        set(value) {}


    open fun onDrag(x: Float, y: Float) {

    }

    abstract fun formatItem(type: PropertyType, value: String): String

    abstract fun getManualLocation(): String?


    abstract fun createWatermarkInfo(time: Long): WatermarkInfo

    abstract fun getItemText(type: PropertyType): String

    open fun onCoordinateChanged(valueOnly: Boolean) {}

    open fun onLocationChanged(valueOnly: Boolean) {}

    open fun onAltitudeChanged() {

    }

    /**
     * @return `true` if location has changed.
     */
    fun updateLocation(location: String): Boolean {
        // Any location containing this resource string is rejected, as is an empty string.
        val manualLocation = context.getString(R.string.pzsjdk_app_n_l_p)
        if (location.isNotEmpty() && !location.contains(manualLocation) && location != currentLocation){
            val prop = watermarkInfo.parts.firstOrNull { it.type == PropertyType.Location }
            // A null cache means this is the first location. The part becomes visible and the hook
            // is told valueOnly = true before the value is set.
            if (currentLocation == null){
                prop?.shown = true
                onLocationChanged(true)
            }
            prop?.let{ it.value = formatItem(PropertyType.Location, location)}
            setLocation(location)
            currentLocation = location
            AppPreferences.getInstance(context)?.apply {
                putString2(emailKey, location)
            }
            // Returns true only on an accepted change. For example, with the cache at "A", passing
            // "B" updates everything, and passing "A" again returns false.
            locationOverridden = false
            return true
        }
        return false
    }

    fun setLocationWithFlag(location:String, valueOnly: Boolean){
        // The hook fires even when the location is then rejected. Unlike updateLocation, this
        // method changes neither the part's value, the preferences nor the shared flag.
        onLocationChanged(valueOnly)
        val manualLocation = context.getString(R.string.pzsjdk_app_n_l_p)
        if (location.isNotEmpty() && !location.contains(manualLocation)){
            val prop = watermarkInfo.parts.firstOrNull { it.type == PropertyType.Location }
            if (currentLocation == null){
                prop?.shown = true
                onLocationChanged(true)
            }
            setLocation(location)
            currentLocation = location
        }

    }

    fun isCoordinateChanged(latitude: Double, longitude: Double): Boolean {
        // Pair equality compares both doubles. A null cache never matches, so the first reading
        // always triggers an update.
        if ((latitude to longitude) != currentCoordinate){
            updateCoordinate(latitude, longitude)
            return true
        }

        return false
    }

    open fun updateCoordinate(latitude: Double, longitude: Double) {
        val prop = watermarkInfo.parts.firstOrNull { it.type == PropertyType.Coordinate }
        if (currentCoordinate == null){
            prop?.shown = true
            onCoordinateChanged(true)
        }
        // The formatted text is written before the cache, so the null check above still sees the
        // pre-update state.
        prop?.let{ it.value = CoordinateFormatter.formatCoordinates(context, latitude, longitude) }
        currentCoordinate = latitude to longitude

        AppPreferences.getInstance(context)?.apply {
            putDouble(latitudeKey, latitude)
            putDouble(longitudeKey, longitude)
        }

    }

    fun updateAltitude(altitude: Int): Boolean {
        // The comparison uses the string form. With the cache at "120", passing 120 returns false
        // without any update.
        if (altitude.toString() != currentAltitude){
            val prop = watermarkInfo.parts.firstOrNull { it.type == PropertyType.Altitude }
            if (currentAltitude == null){
                prop?.shown = true
                onAltitudeChanged()
            }
            prop?.let{ it.value = "${altitude}" }
            setAltitude(altitude)
            currentAltitude = "${altitude}"

            AppPreferences.getInstance(context)?.apply {
                putString2(avatarKey, "${altitude}")
            }
            return true

        }
        return false
    }

    open fun applyWatermarkInfo(info: WatermarkInfo) {
        // Replaces the info only. Cached readings and preferences keep their current values.
        watermarkInfo = info
    }
}
