/*
 * Renders a watermark panel whose text views show a title, a time and date, a location, a
 * coordinate and a remark, built from an ordered list of watermark properties. createWatermarkInfo
 * builds the default list in a fixed order that initViews reads back by index, so the two must
 * stay aligned. applyWatermarkInfo later updates the panel by property type instead. The location,
 * coordinate and time overrides copy base-class updates into the matching views, while getItemText
 * and formatItem supply per-type labels and display text.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util2.CoordinateFormatter
import app.ui.binding.SummaryPanelBinding
import app.watermark2.PropertyType.Coordinate
import app.watermark2.PropertyType.Location
import app.watermark2.PropertyType.Remark
import app.watermark2.PropertyType.ScreenWater
import app.watermark2.PropertyType.Time
import app.watermark2.PropertyType.Title
import com.tools.pay.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

class WatermarkView4(
    context: Context,
    time: Long,
    mode: WatermarkMode = WatermarkMode.COMPLETE
) : BaseWatermarkView<SummaryPanelBinding>(context, null, time, mode) {

    override fun getViewBinding() =
        SummaryPanelBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initViews() {
        // In SIMPLE mode the location and remark views stretch to full width and, with the title,
        // are cut to one line ending in an ellipsis, so long text cannot make the panel taller.
        if (mode == WatermarkMode.SIMPLE) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.fourthText.layoutParams = layoutParams
            binding.sixthText.layoutParams = layoutParams

            binding.firstText.maxLines = 1
            binding.fourthText.maxLines = 1
            binding.sixthText.maxLines = 1

            binding.firstText.ellipsize = TextUtils.TruncateAt.END
            binding.fourthText.ellipsize = TextUtils.TruncateAt.END
            binding.sixthText.ellipsize = TextUtils.TruncateAt.END
        }

        // Indexes follow the order in createWatermarkInfo: 0 title, 1 time, 2 location, 3
        // coordinate, 4 remark. Reordering that list breaks these lookups. The remark view's
        // visibility is left to applyWatermarkInfo.
        binding.firstText.text = watermarkInfo.parts[0].value
        // The time part holds epoch milliseconds as a string written by time.toString(), so a
        // non-numeric value would throw NumberFormatException here.
        val millSecond = watermarkInfo.parts[1].value.toLong()
        // "HH:mm" gives a 24-hour clock such as 14:05, and the next line gives the date with the
        // full weekday name, both in the default time zone and locale.
        binding.secondText.text = SimpleDateFormat("HH:mm").format(Date(millSecond))
        binding.thirdText.text = SimpleDateFormat("yyyy/MM/dd EEEE").format(Date(millSecond))
        binding.fourthText.text = watermarkInfo.parts[2].value
        binding.fourthText.visibility = if (watermarkInfo.parts[2].shown) View.VISIBLE else View.GONE
        binding.fifthText.text = watermarkInfo.parts[3].value
        binding.fifthText.visibility =
            if (watermarkInfo.parts[3].shown) View.VISIBLE else View.GONE
        binding.sixthText.text = watermarkInfo.parts[4].value
    }

    /**
     * Time, Coordinate and any other type get an empty label.
     */
    override fun getItemText(propertyType: PropertyType): String = when (propertyType) {
        Title -> context.getString(R.string.pzsjdk_app_c_t)
        Remark -> context.getString(R.string.pzsjdk_app_w_r_p)
        Location -> context.getString(R.string.pzsjdk_app_w_a_p)
        ScreenWater -> context.getString(R.string.pzsjdk_screen_water)
        else -> ""
    }

    /**
     * ScreenWater text is prefixed with its own label, and Title and Location pass through
     * unchanged. Every other type, including Time and Coordinate, is prefixed with the remark
     * label.
     */
    override fun formatItem(propertyType: PropertyType, text: String): String = when (propertyType) {
        ScreenWater -> context.getString(
            R.string.edit_name_format, context.getString(R.string.pzsjdk_screen_water), text
        )

        Title, Location -> text

        else -> {
            context.getString(
                R.string.edit_name_format, context.getString(R.string.pzsjdk_app_w_r_p), text
            )
        }
    }

    /**
     * Location and coordinate share one placeholder string. The Location entry shows the saved
     * email and is visible only when one exists. The Coordinate entry is visible whenever a saved
     * location exists, even if formatting fell back to the placeholder.
     */
    override fun createWatermarkInfo(time: Long): WatermarkInfo {
        val locationInfo = context.getString(R.string.pzsjdk_app_n_l_p)
        val email = AppPreferences.getInstance(context)?.email
        val name = email ?: locationInfo
        val location = AppPreferences.getInstance(context)?.location
        // Falls back to the placeholder text when no coordinate is known or it cannot be formatted
        val coordinateInfo = if (location == null) locationInfo
        else CoordinateFormatter.formatCoordinates(context, location.first, location.second) ?: locationInfo

        val watermarkProperties = mutableListOf<WatermarkProperty>().apply {
            add(WatermarkProperty(Title, context.getString(R.string.pzsjdk_app_c_t_e)))
            add(WatermarkProperty(Time, time.toString()))
            add(WatermarkProperty(Location, name, email != null))
            add(WatermarkProperty(Coordinate, coordinateInfo, location != null))
            val remarkInfo = context.getString(
                R.string.edit_name_format,
                context.getString(R.string.pzsjdk_app_w_r_p),
                context.getString(R.string.pzsjdk_app_w_r_d)
            )
            add(WatermarkProperty(Remark, remarkInfo))
            // The screen watermark entry starts hidden.
            add(
                WatermarkProperty(
                    ScreenWater, context.getString(
                        R.string.edit_name_format,
                        context.getString(R.string.pzsjdk_screen_water),
                        context.getString(R.string.pzsjdk_screen_water_hint)
                    ),
                    false
                )
            )
        }
        return WatermarkInfo(2, watermarkProperties)
    }

    /**
     * Applies properties by type rather than by index. Time only toggles both time views, whose
     * text comes from initViews or setTime. ScreenWater and any other type change nothing here.
     */
    override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
        this@WatermarkView4.watermarkInfo = watermarkInfo
        watermarkInfo.parts.forEach {
            when (it.type) {
                Title -> {
                    binding.firstText.visibility = if (it.shown) View.VISIBLE else GONE
                    binding.firstText.text = it.value
                }

                Time -> {
                    binding.secondText.visibility = if (it.shown) View.VISIBLE else GONE
                    binding.thirdText.visibility = if (it.shown) View.VISIBLE else GONE
                }

                Remark -> {
                    binding.sixthText.visibility = if (it.shown) View.VISIBLE else GONE
                    binding.sixthText.text = it.value
                }

                Location -> {
                    setLocationWithFlag(it.value, it.shown)
                }

                Coordinate -> {
                    onCoordinateChanged(it.shown)
                }

                else -> {}
            }
        }
    }

    /**
     * While the location is overridden, the text currently in the location view is reported as the
     * manual location; otherwise the result is null.
     */
    override fun getManualLocation(): String? {
        return if (locationOverridden) {
            binding.fourthText.text.toString()
        } else {
            null
        }
    }

    override fun setLocation(location: String) {
        super.setLocation(location)
        binding.fourthText.text = location
    }

    /**
     * Unlike createWatermarkInfo, this has no placeholder fallback, so a null formatter result
     * leaves the coordinate view empty.
     */
    override fun updateCoordinate(lat: Double, lon: Double) {
        super.updateCoordinate(lat, lon)
        binding.fifthText.text = CoordinateFormatter.formatCoordinates(context, lat, lon)
    }

    override fun onLocationChanged(shown: Boolean) {
        binding.fourthText.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun onCoordinateChanged(shown: Boolean) {
        binding.fifthText.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * Uses the same patterns as initViews. Here format takes the Long directly as a Number of
     * milliseconds.
     */
    override fun setTime(time: Long) {
        binding.secondText.text = SimpleDateFormat("HH:mm").format(time)
        binding.thirdText.text = SimpleDateFormat("yyyy/MM/dd EEEE").format(time)
    }


}
