/*
 * Renders a time-and-place watermark into an inflated settings-header binding, with time in a
 * header row and location, coordinates and a remark below it. createWatermarkInfo builds an
 * ordered property list from the current time and saved preferences. initViews reads that list by
 * position, so the two must keep the same order. applyWatermarkInfo, setLocation, updateCoordinate
 * and setTime later update single views in place, with 0 and 8 toggling View.VISIBLE and
 * View.GONE.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.SettingsHeaderBinding
import app.util2.CoordinateFormatter
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat

class StandardWatermarkView(
    context: Context,
    currentTimeMillis: Long,
    mode: WatermarkMode = WatermarkMode.COMPLETE
) : BaseWatermarkView<SettingsHeaderBinding>(context, null, currentTimeMillis, mode) {

    override fun getViewBinding(): SettingsHeaderBinding {
        // Passing this with attach true adds the inflated layout directly under this view.
        return SettingsHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // 水印信息的第一项是时间
        val time = watermarkInfo.parts[0].value.toLong()
        // Each format uses the default locale, so the weekday name from "EEEE" follows the device
        // language.
        val timeString = SimpleDateFormat("HH:mm").format(time)
        binding.hintText.text = timeString
        binding.valueText.text = SimpleDateFormat("yyyy/MM/dd").format(time)
        binding.actionText.text = SimpleDateFormat("EEEE").format(time)
        // In simple mode the three text rows take full width and wrap height (-1, -2), and cut to
        // one line with a trailing ellipsis so long addresses cannot grow the watermark.
        if (mode == WatermarkMode.SIMPLE) {
            val layoutParams = LinearLayoutCompat.LayoutParams(-1, -2)
            binding.titleText.layoutParams = layoutParams
            binding.subtitleText.layoutParams = layoutParams
            binding.labelText.layoutParams = layoutParams
            binding.titleText.maxLines = 1
            binding.subtitleText.maxLines = 1
            binding.labelText.maxLines = 1
            binding.titleText.ellipsize = TextUtils.TruncateAt.END
            binding.subtitleText.ellipsize = TextUtils.TruncateAt.END
            binding.labelText.ellipsize = TextUtils.TruncateAt.END
        }
        val locationText = watermarkInfo.parts[1].value
        binding.titleText.text = locationText
        // Hiding the location hides the whole body layout, not only its title text.
        val clAddress = binding.bodyLayout
        clAddress.visibility = if (watermarkInfo.parts[1].shown) 0 else 8
        binding.subtitleText.text = watermarkInfo.parts[2].value
        binding.subtitleText.visibility = if (watermarkInfo.parts[2].shown) 0 else 8
        // The remark text is set here, but its visibility is only changed in applyWatermarkInfo.
        binding.labelText.text = watermarkInfo.parts[3].value
    }

    override fun onLocationChanged(visible: Boolean) {
        binding.bodyLayout.visibility = if (visible) 0 else 8
    }

    override fun onCoordinateChanged(visible: Boolean) {
        binding.subtitleText.visibility = if (visible) 0 else 8
    }

    override fun getItemText(propertyType: PropertyType): String {
        return when (propertyType) {
            // Types other than the three listed get an empty label.
            PropertyType.Location -> context.getString(R.string.pzsjdk_app_w_a_p)
            PropertyType.Remark -> context.getString(R.string.pzsjdk_app_w_r_p)
            PropertyType.ScreenWater -> context.getString(R.string.pzsjdk_screen_water)
            else -> ""
        }
    }

    override fun formatItem(propertyType: PropertyType, text: String): String {
        // Time and coordinate items have no editable text, so they format to an empty string.
        if (propertyType == PropertyType.Time || propertyType == PropertyType.Coordinate) {
            return ""
        }
        // The branch goes by enum position: ordinal 2 returns the text unchanged, 15 puts it
        // behind the screen-water label, and every other ordinal puts it behind the remark label.
        return when (propertyType.ordinal) {
            2 -> text
            15 -> context.getString(
                R.string.watermark_property_format,
                context.getString(R.string.pzsjdk_screen_water),
                text
            )

            else -> context.getString(
                R.string.watermark_property_format,
                context.getString(R.string.pzsjdk_app_w_r_p),
                text
            )
        }
    }

    override fun setLocation(location: String) {
        super.setLocation(location)
        binding.titleText.text = location
    }

    override fun updateCoordinate(latitude: Double, longitude: Double) {
        super.updateCoordinate(latitude, longitude)
        binding.subtitleText.text = CoordinateFormatter.formatCoordinates(context, latitude, longitude)
    }

    override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
        this.watermarkInfo = watermarkInfo
        // Only location, coordinate, time and remark parts change views here; screen-water and
        // other types are skipped.
        for (watermarkProperty in watermarkInfo.parts) {
            when (watermarkProperty.type) {
                PropertyType.Location -> {
                    setLocationWithFlag(watermarkProperty.value, watermarkProperty.shown)
                }

                PropertyType.Coordinate -> {
                    onCoordinateChanged(watermarkProperty.shown)
                }

                PropertyType.Time -> {
                    binding.headerLayout.visibility = if (watermarkProperty.shown) 0 else 8
                }

                PropertyType.Remark -> {
                    binding.labelText.visibility = if (watermarkProperty.shown) 0 else 8
                    binding.labelText.text = watermarkProperty.value
                }

                else -> {}
            }
        }
    }

    override fun createWatermarkInfo(currentTimeMillis: Long): WatermarkInfo {
        var coordinateText = context.getString(R.string.pzsjdk_app_n_l_p)
        // The saved address comes from the preference field named email.
        val savedLocation = AppPreferences.getInstance(context)
            ?.email
        // 没有保存的地址时用默认文本，但不显示
        val locationText = savedLocation ?: coordinateText
        val location = AppPreferences.getInstance(context)
            ?.location
        if (location != null) {
            val formatted = CoordinateFormatter.formatCoordinates(
                context,
                location.first.toDouble(),
                location.second.toDouble()
            )
            // If formatting returns null, the coordinate keeps the no-location string.
            if (formatted != null) {
                coordinateText = formatted
            }
        }
        // The order here is Time, Location, Coordinate, Remark, ScreenWater, which matches indices
        // 0 to 3 read by initViews.
        val properties = ArrayList<WatermarkProperty>()
        properties.add(WatermarkProperty(PropertyType.Time, currentTimeMillis.toString()))
        properties.add(WatermarkProperty(PropertyType.Location, locationText, savedLocation != null))
        properties.add(WatermarkProperty(PropertyType.Coordinate, coordinateText, location != null))
        properties.add(
            WatermarkProperty(
                PropertyType.Remark, context.getString(
                    R.string.watermark_property_format,
                    context.getString(R.string.pzsjdk_app_w_r_p),
                    context.getString(R.string.pzsjdk_app_w_r_d)
                )
            )
        )
        // The screen-water part is created hidden (false).
        properties.add(
            WatermarkProperty(
                PropertyType.ScreenWater, context.getString(
                    R.string.watermark_property_format,
                    context.getString(R.string.pzsjdk_screen_water),
                    context.getString(R.string.pzsjdk_screen_water_hint)
                ), false
            )
        )
        return WatermarkInfo(0, properties)
    }

    override fun getManualLocation(): String? {
        // The shared locationOverridden flag decides this. When it is set, the shown title text
        // counts as a manual location. Otherwise null is returned.
        return if (BaseWatermarkView.locationOverridden) binding.titleText.text.toString() else null
    }

    override fun setTime(time: Long) {
        // Uses the same three patterns as initViews, so a later time update looks the same as the
        // first render.
        binding.hintText.text = SimpleDateFormat("HH:mm").format(time)
        binding.valueText.text = SimpleDateFormat("yyyy/MM/dd").format(time)
        binding.actionText.text = SimpleDateFormat("EEEE").format(time)
    }
}
