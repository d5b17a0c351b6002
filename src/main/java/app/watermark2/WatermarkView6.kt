/*
 * Builds and draws a watermark with the time and date above labelled lines for location, work
 * manager, work content and remark. createWatermarkInfo makes the default property list in a fixed
 * order. initViews reads that list by position into the bound views. applyWatermarkInfo later
 * pushes an edited list onto the views by property type. setLocation, getManualLocation,
 * getItemText and formatItem all build the same label-plus-text form from the R.string.info
 * pattern.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.LinearTextListBinding
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

// Watermark showing time and date above a list of labelled text lines
class WatermarkView6 @JvmOverloads constructor(
    context: Context,
    time: Long,
    mode: WatermarkMode = WatermarkMode.COMPLETE
) : BaseWatermarkView<LinearTextListBinding>(context, time = time, mode = mode) {

    /**
     * Order matters here: initViews reads parts 0 to 4 by index as time, location, work manager,
     * work content and remark. Inserting or reordering entries shifts every field it shows.
     * ScreenWater comes last and starts hidden, so the index-based reads never touch it.
     */
    override fun createWatermarkInfo(time: Long): WatermarkInfo {
        val locationTips = context.getString(R.string.positioning)
        val address = AppPreferences.getInstance(context)?.email
        val location = address ?: locationTips
        // The location line starts visible only when the stored preference value is non-null;
        // otherwise it holds the positioning text but starts hidden.
        val isGetLocation = address != null
        val parts: MutableList<WatermarkProperty> = mutableListOf()
        // Time is stored as the decimal string of the millisecond value passed in, and initViews
        // parses it back with toLong.
        parts.add(WatermarkProperty(PropertyType.Time, time.toString()))
        parts.add(
            WatermarkProperty(
                PropertyType.Location,
                context.getString(R.string.info, context.getString(R.string.item_location), location),
                shown = isGetLocation,
            )
        )
        val managerPrefix = context.getString(R.string.item_work_manager)
        parts.add(
            WatermarkProperty(
                PropertyType.WorkManager,
                context.getString(R.string.to_complete, managerPrefix, managerPrefix),
            )
        )
        val contentPrefix = context.getString(R.string.item_work_content)
        parts.add(
            WatermarkProperty(
                PropertyType.WorkContent,
                context.getString(R.string.to_complete, contentPrefix, contentPrefix),
            )
        )
        parts.add(
            WatermarkProperty(
                PropertyType.Remark,
                context.getString(R.string.info, context.getString(R.string.remark), context.getString(R.string.no_record)),
            )
        )
        parts.add(
            WatermarkProperty(
                PropertyType.ScreenWater,
                context.getString(R.string.info, context.getString(R.string.item_screen_water), context.getString(R.string.item_screen_water_info)),
                shown = false,
            )
        )
        return WatermarkInfo(4, parts)
    }

    override fun initViews() = with(binding) {
        // Simple mode limits five text lines to one line each with an end ellipsis, and stretches
        // four of them to full width; value5 is limited but not resized.
        if (mode == WatermarkMode.SIMPLE) {
            val params = LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            value5.maxLines = 1
            title.maxLines = 1
            value3.maxLines = 1
            value2.maxLines = 1
            subtitle.maxLines = 1
            value5.ellipsize = TextUtils.TruncateAt.END
            title.ellipsize = TextUtils.TruncateAt.END
            value3.ellipsize = TextUtils.TruncateAt.END
            value2.ellipsize = TextUtils.TruncateAt.END
            subtitle.ellipsize = TextUtils.TruncateAt.END
            title.layoutParams = params
            value3.layoutParams = params
            value2.layoutParams = params
            subtitle.layoutParams = params
        }
        // This depends on the order set in createWatermarkInfo: part 0 must hold a numeric string,
        // or toLong throws NumberFormatException.
        val time: Long = watermarkInfo.parts[0].value.toLong()
        // The time goes to value4, and the date with the weekday on a second line goes to value1,
        // in the default locale; setTime writes the same two formats.
        value4.text = SimpleDateFormat("HH:mm").format(Date(time))
        value1.text = SimpleDateFormat("yyyy/MM/dd\nEEEE").format(Date(time))

        // Only the location line takes its visibility from its property here; the other three
        // lines keep their layout visibility.
        title.text = watermarkInfo.parts[1].value
        title.visibility = if (watermarkInfo.parts[1].shown) VISIBLE else GONE
        subtitle.text = watermarkInfo.parts[2].value
        value2.text = watermarkInfo.parts[3].value
        value3.text = watermarkInfo.parts[4].value
    }

    override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
        this.watermarkInfo = watermarkInfo
        // Matches by type rather than by position, so the list order does not matter here;
        // ScreenWater and any other unlisted type are ignored.
        watermarkInfo.parts.forEach {
            when (it.type) {
                PropertyType.Remark -> binding.value3.run {
                    text = it.value
                    visibility = if (it.shown) VISIBLE else GONE
                }

                PropertyType.WorkManager -> binding.subtitle.run {
                    text = it.value
                    visibility = if (it.shown) VISIBLE else GONE
                }

                PropertyType.WorkContent -> binding.value2.run {
                    text = it.value
                    visibility = if (it.shown) VISIBLE else GONE
                }

                PropertyType.Location -> setLocationWithFlag(it.value, it.shown)
                // The Time property shows or hides binding.container as a whole and leaves the
                // time text unchanged.
                PropertyType.Time -> binding.container.visibility = if (it.shown) VISIBLE else GONE
                else -> {}
            }
        }
    }

    override fun setLocation(location: String) {
        super.setLocation(location)
        val locationTips = context.getString(R.string.item_location)
        // Avoids showing the label twice: text that already contains the location label is shown
        // as it is, and any other text is wrapped with that label through the info pattern.
        if (location.contains(locationTips)) {
            binding.title.text = location
        } else {
            binding.title.text = context.getString(R.string.info, locationTips, location)
        }

    }

    override fun setTime(time: Long) {
        binding.value4.text = SimpleDateFormat("HH:mm").format(time)
        binding.value1.text = SimpleDateFormat("yyyy/MM/dd\nEEEE").format(time)
    }

    override fun getViewBinding(): LinearTextListBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.linear_text_list, this, false)
        addView(view)
        return LinearTextListBinding.bind(view)
    }

    override fun onLocationChanged(shown: Boolean) {
        binding.title.visibility = if (shown) VISIBLE else GONE
    }

    /**
     * Returns text only when locationOverridden is set. It strips the location label followed by a
     * full-width colon, so a title built in another form keeps its prefix.
     */
    override fun getManualLocation(): String? {
        return if (locationOverridden) binding.title.text.toString().removePrefix(context.getString(R.string.item_location)+"：") else null
    }

    /**
     * Gives the bare label for each editable line; Time, and any type with no case here, returns
     * an empty string.
     */
    override fun getItemText(propertyType: PropertyType): String {
        return when (propertyType) {
            PropertyType.Location -> context.getString(R.string.item_location)
            PropertyType.WorkManager -> context.getString(R.string.item_work_manager)
            PropertyType.WorkContent -> context.getString(R.string.item_work_content)
            PropertyType.Remark -> context.getString(R.string.remark)

            PropertyType.ScreenWater -> context.getString(R.string.item_screen_water)

            else -> ""
        }
    }

    override fun formatItem(propertyType: PropertyType, text: String): String {
        // Time has no text line, so it formats to an empty string; any other unlisted type falls
        // back to the remark label.
        if (propertyType == PropertyType.Time) return ""
        return when (propertyType) {
            PropertyType.Location -> context.getString(R.string.info, context.getString(R.string.item_location), text)
            PropertyType.WorkManager -> context.getString(R.string.info, context.getString(R.string.item_work_manager), text)
            PropertyType.WorkContent -> context.getString(R.string.info, context.getString(R.string.item_work_content), text)
            PropertyType.Remark -> context.getString(R.string.info, context.getString(R.string.remark), text)
            PropertyType.ScreenWater -> context.getString(R.string.info, context.getString(R.string.item_screen_water), text)
            else -> context.getString(R.string.info, context.getString(R.string.remark), text)
        }
    }
}
