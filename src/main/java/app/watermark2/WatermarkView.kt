/*
 * Watermark view that shows time, date, weekday, a location label and an altitude value whose icon
 * and vertical position follow its band. createWatermarkInfo builds the parts in a fixed order:
 * time, location, altitude, screen water. initViews reads them back by index 0 to 2, so the two
 * must stay aligned. Location and altitude come from saved preferences and fall back to an unknown
 * placeholder. Each is marked shown only when a saved value exists.
 */
package app.watermark2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.binding.DetailPanelBinding
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

class WatermarkView(
    context: Context,
    time: Long,
    mode: WatermarkMode = WatermarkMode.COMPLETE
) : BaseWatermarkView<DetailPanelBinding>(context, null, time, mode) {

    /**
     * Clones the container's constraints, changes only the title's vertical bias and re-applies
     * them, which leaves every other constraint unchanged.
     */
    private fun setCurAltitude(bias: Float) = with(binding) {
        ConstraintSet().let { constraintSet ->
            constraintSet.clone(container)
            constraintSet.setVerticalBias(titleText.id, bias)
            constraintSet.applyTo(container)
        }
    }

    /**
     * Time and coordinate items render as empty text and altitude as its raw value. Screen water
     * and every other type are wrapped in the same format string, each with its own label.
     */
    override fun formatItem(type: PropertyType, text: String): String {
        return when (type) {
            PropertyType.Time, PropertyType.Coordinate -> ""
            PropertyType.Altitude -> text
            PropertyType.ScreenWater -> buildString {
                append(context.getString(
                    R.string.watermark_golf_format,
                    context.getString(R.string.pzsjdk_screen_water),
                    text))
            }
            else -> buildString {
                append(context.getString(
                    R.string.watermark_golf_format,
                    context.getString(R.string.pzsjdk_app_w_r_p),
                    text))
            }
        }
    }

    override fun getItemText(type: PropertyType): String {
        return when (type) {
            PropertyType.Altitude -> context.getString(R.string.pzsjdk_app_w_a_p)
            PropertyType.Location -> context.getString(R.string.pzsjdk_app_w_r_p)
            PropertyType.ScreenWater -> context.getString(R.string.pzsjdk_screen_water)
            else -> ""
        }
    }

    /**
     * Relies on the part order from createWatermarkInfo, where index 0 holds the time in
     * milliseconds as text.
     */
    override fun initViews() {
        val parts = watermarkInfo.parts
        with(binding) {
            val time = parts[0].value.toLong()
            labelThird.text = SimpleDateFormat("HH:mm").format(Date(time))
            labelSecond.text = SimpleDateFormat("yyyy/MM/dd").format(Date(time))
            labelFourth.text = SimpleDateFormat("EEEE").format(Date(time))
            labelFirst.text = watermarkInfo.parts[1].value
            // The altitude is parsed only when it is not the unknown placeholder, so setAltitude
            // never receives that text.
            parts[2].value.let {
                if (it != context.getString(R.string.pzsjdk_app_n_l_p) && it != null) {
                    setAltitude(it.toInt())
                }
            }
            // The altitude group's visibility follows the altitude part's shown flag rather than
            // whether a value was parsed.
            group.visibility = if (!watermarkInfo.parts[2].shown) View.GONE else View.VISIBLE
        }
    }

    override fun createWatermarkInfo(time: Long): WatermarkInfo {
        val unknown = context.getString(R.string.pzsjdk_app_n_l_p)
        // The saved location and altitude are read from the email and avatar preferences. A
        // missing value becomes the unknown placeholder.
        val savedLocation = AppPreferences.getInstance(context)?.email
        val location = savedLocation ?: unknown
        val savedAltitude = AppPreferences.getInstance(context)?.avatar
        val altitudeText = savedAltitude ?: unknown
        val parts = ArrayList<WatermarkProperty>().apply {
            add(WatermarkProperty(PropertyType.Time, time.toString()))
            // The shown flag is true only when a value was actually saved.
            add(WatermarkProperty(PropertyType.Location, location, savedLocation != null))
            add(WatermarkProperty(PropertyType.Altitude, altitudeText, savedAltitude != null))
            // Screen water starts hidden, with its label and hint already formatted as its value.
            add(WatermarkProperty(PropertyType.ScreenWater,
                context.getString(
                    R.string.watermark_golf_format, context.getString(R.string.pzsjdk_screen_water),
                    context.getString(R.string.pzsjdk_screen_water_hint)),
                false))
        }
        return WatermarkInfo(5, parts)
    }

    /**
     * Returns the label text only once the location has been overridden, and null otherwise.
     */
    override fun getManualLocation(): String? {
        return if (locationOverridden) binding.labelFirst.text.toString() else null
    }

    /**
     * A new altitude always reveals the group, even if initViews hid it.
     */
    override fun onAltitudeChanged() {
        binding.group.visibility = View.VISIBLE
    }

    // Picks the altitude icon and moves the value label according to the altitude band.
    override fun setAltitude(altitude: Int) {
        with(binding) {
            // For example, 1500 gives the high icon with bias 0.24, 500 gives middle with 0.68,
            // and -20 gives low with 0.91. Exactly 1000 is neither above 1000 nor in 0 until 1000,
            // so it falls to the else branch and is shown as middle.
            when {
                altitude > 1000 -> {
                    iconImage.setImageResource(R.drawable.ic_altitude_high)
                    setCurAltitude(0.24F)
                }
                altitude in 0 until 1000 -> {
                    iconImage.setImageResource(R.drawable.ic_altitude_middle)
                    setCurAltitude(0.68F)
                }
                altitude < 0 -> {
                    iconImage.setImageResource(R.drawable.ic_altitude_low)
                    setCurAltitude(0.91F)
                }
                else -> {
                    iconImage.setImageResource(R.drawable.ic_altitude_middle)
                    setCurAltitude(0.68F)
                }
            }
            titleText.text = altitude.toString()
        }
    }

    override fun getViewBinding(): DetailPanelBinding {
        return DetailPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The base class handles the location first, then this view mirrors it onto the label.
     */
    override fun setLocation(location: String) {
        super.setLocation(location)
        binding.labelFirst.text = location
    }

    /**
     * The Long is passed straight to format, which accepts a Number as milliseconds, so the result
     * matches the Date-based lines in initViews.
     */
    override fun setTime(time: Long) = with(binding) {
        labelThird.text = SimpleDateFormat("HH:mm").format(time)
        labelSecond.text = SimpleDateFormat("yyyy/MM/dd").format(time)
        labelFourth.text = SimpleDateFormat("EEEE").format(Date(time))
    }
}
