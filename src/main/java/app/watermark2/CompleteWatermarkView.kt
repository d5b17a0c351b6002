/*
 * Renders a four-line watermark of time, address, coordinate and remark into a
 * CompleteWatermarkBinding on top of BaseWatermarkView. createWatermarkInfo builds the default
 * parts in a fixed order: Time, Location, Coordinate, Remark, ScreenWater. initViews reads parts 0
 * to 3 by index, so the two must change together. Edited info arrives through applyWatermarkInfo,
 * which stores it and routes each property by type to its TextView, while setLocation, setTime and
 * updateCoordinate rewrite single lines. Each line's text joins a label and a value through the
 * watermark_text_item string.
 */
package app.watermark2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.CompleteWatermarkBinding
import com.torravia.cammark.R
import data.prefs.AppPreferences
import app.util2.CoordinateFormatter
import java.text.SimpleDateFormat
import java.util.Date

class CompleteWatermarkView(context: Context, time: Long) :
    BaseWatermarkView<CompleteWatermarkBinding>(context, null, time, WatermarkMode.COMPLETE) {

    override fun initViews() {
        // Part 0 holds the time as a millisecond string; it is parsed back and shown to the minute
        // in the default locale, so seconds are dropped.
        val time = watermarkInfo.part[0].value.toLong()
        binding.tvTime.text = context.getString(
            R.string.watermark_text_item,
            context.getString(R.string.watermark_time),
            SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(Date(time))
        )
        binding.tvAddress.text = watermarkInfo.part[1].value
        binding.tvAddress.visibility = if (watermarkInfo.part[1].shown) View.VISIBLE else View.GONE
        binding.tvCoordinate.text = watermarkInfo.part[2].value
        binding.tvCoordinate.isVisible = watermarkInfo.part[2].shown
        binding.tvRemark.text = watermarkInfo.part[3].value
    }

    override fun getViewBinding(): CompleteWatermarkBinding =
        CompleteWatermarkBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * An empty label gives an empty result, so a type getItemText doesn't map, such as Time,
     * produces "" rather than a line with a blank label.
     */
    override fun formatItem(propertyType: PropertyType, text: String): String {
        val itemText = getItemText(propertyType)
        return if (itemText.isNotEmpty()) {
            context.getString(R.string.watermark_text_item, itemText, text)
        } else ""
    }

    override fun getItemText(propertyType: PropertyType): String =
        when (propertyType) {
            PropertyType.ScreenWater -> context.getString(R.string.pzsjdk_screen_water)
            PropertyType.Coordinate -> context.getString(R.string.pzsjdk_app_w_l_l)
            PropertyType.Remark -> context.getString(R.string.pzsjdk_app_w_r_p)
            PropertyType.Location -> context.getString(R.string.pzsjdk_app_w_a_p)
            else -> ""
        }

    override fun createWatermarkInfo(time: Long): WatermarkInfo {
        val defaultPerson = context.getString(R.string.pzsjdk_app_n_l_p)
        // A null preferences instance and a null email both fall back to the placeholder person;
        // the Location part is shown only when an email exists.
        val email = AppPreferences.getInstance(context)?.email
        val person = email ?: defaultPerson
        // The coordinate falls back to the same placeholder text as the location
        val defaultCoordinate = defaultPerson
        val locationPair = AppPreferences.getInstance(context)?.location
        // The placeholder is used both when no location is saved and when formatting returns null,
        // yet the Coordinate part is shown whenever a location pair exists, even if formatting
        // failed.
        val coordinate = locationPair?.let {
            CoordinateFormatter.formatCoordinates(context, it.first, it.second) ?: defaultCoordinate
        } ?: defaultCoordinate
        val list = mutableListOf<WatermarkProperty>()
        // Time starts hidden and carries raw milliseconds, unlike the other parts, which hold
        // fully formatted label-and-value text.
        list.add(WatermarkProperty(PropertyType.Time, time.toString(), false))
        list.add(
            WatermarkProperty(
                PropertyType.Location,
                context.getString(
                    R.string.watermark_text_item,
                    getItemText(PropertyType.Location),
                    person
                ),
                email != null
            )
        )
        list.add(
            WatermarkProperty(
                PropertyType.Coordinate,
                context.getString(
                    R.string.watermark_text_item,
                    getItemText(PropertyType.Coordinate),
                    coordinate
                ),
                locationPair != null
            )
        )
        list.add(
            WatermarkProperty(
                PropertyType.Remark,
                context.getString(
                    R.string.watermark_text_item,
                    getItemText(PropertyType.Remark),
                    context.getString(R.string.pzsjdk_app_w_r_d)
                ),
                false
            )
        )
        list.add(
            WatermarkProperty(
                PropertyType.ScreenWater,
                context.getString(
                    R.string.watermark_text_item,
                    context.getString(R.string.pzsjdk_screen_water),
                    context.getString(R.string.pzsjdk_screen_water_hint)
                ),
                false
            )
        )
        // Type 8 and the part order are compared in WatermarkInfo.isSameData, along with each
        // part's value, visibility and image.
        return WatermarkInfo(8, list)
    }

    override fun onCoordinateChanged(visible: Boolean) {
        binding.tvCoordinate.isVisible = visible
    }

    override fun onLocationChanged(visible: Boolean) {
        binding.tvAddress.isVisible = visible
    }

    /**
     * The new info is stored first, so later reads of watermarkInfo see the edited list. Time and
     * Coordinate change only visibility and keep the text already drawn; Remark gets both text and
     * visibility; ScreenWater and other types are ignored.
     */
    override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
        this.watermarkInfo = watermarkInfo
        watermarkInfo.part.forEach { property ->
            when (property.type) {
                PropertyType.Time -> {
                    binding.tvTime.isVisible = property.shown
                }
                PropertyType.Location -> {
                    setLocationWithFlag(property.value, property.shown)
                }
                PropertyType.Coordinate -> {
                    onCoordinateChanged(property.shown)
                }
                PropertyType.Remark -> {
                    binding.tvRemark.isVisible = property.shown
                    binding.tvRemark.text = property.value
                }
                else -> {}
            }
        }
    }

    override fun setLocation(location: String) {
        super.setLocation(location)
        val itemText = getItemText(PropertyType.Location)
        // Text that already contains the Location label is kept as is, so a full line such as the
        // one createWatermarkInfo built isn't labelled twice; bare text such as an address is
        // wrapped with the label.
        binding.tvAddress.text = if (location.contains(itemText)) location else
            context.getString(R.string.watermark_text_item, itemText, location)
    }

    /**
     * DateFormat.format(Object) takes the Long as milliseconds; the pattern matches initViews, so
     * both paths render the same text.
     */
    override fun setTime(time: Long) {
        binding.tvTime.text = context.getString(
            R.string.watermark_text_item,
            context.getString(R.string.watermark_time),
            SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(time)
        )
    }

    override fun updateCoordinate(latitude: Double, longitude: Double) {
        // The label comes straight from the resource that getItemText also maps Coordinate to, so
        // both paths produce the same label.
        super.updateCoordinate(latitude, longitude)
        val coordinate = CoordinateFormatter.formatCoordinates(context, latitude, longitude)
        binding.tvCoordinate.text = context.getString(
            R.string.watermark_text_item,
            context.getString(R.string.pzsjdk_app_w_l_l),
            coordinate
        )
    }

    /**
     * Returns null unless the location was overridden. Otherwise it strips the Location label plus
     * a full-width colon; if the shown text doesn't start with exactly that prefix, removePrefix
     * returns it whole.
     */
    override fun getManualLocation(): String? {
        return if (locationOverridden) {
            val prefix = getItemText(PropertyType.Location) + "："
            val location = binding.tvAddress.text.toString()
            location.removePrefix(prefix)
        } else null
    }
}
