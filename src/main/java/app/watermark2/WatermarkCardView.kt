/*
 * Renders a watermark card with time, date, location, remark and delivery person rows, filling the
 * hooks of a base watermark view. createWatermarkInfo builds an ordered list of properties.
 * applyWatermarkInfo maps each property's visibility and text onto the views, and initViews reads
 * the same list back by position. The watermark_center_dot string joins an item label with its
 * value; setLocation, formatItem and getManualLocation use it to add or strip that label.
 */
package app.watermark2

import android.content.Context
import app.watermark2.PropertyType as WatermarkPropertyType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.WatermarkLayoutBinding
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

class WatermarkCardView(
    context: Context,
    time: Long,
    mode: WatermarkMode = WatermarkMode.COMPLETE
) : BaseWatermarkView<WatermarkLayoutBinding>(context, time = time, mode = mode) {

    /**
     * Inflates without attaching and then adds the root itself, so the layout becomes this card's
     * child exactly once.
     */
    override fun getViewBinding(): WatermarkLayoutBinding {
        val inflater = LayoutInflater.from(context)
        val viewBinding = WatermarkLayoutBinding.inflate(inflater, this, false)
        addView(viewBinding.root)
        return viewBinding
    }

    /**
     * Order matters: initViews reads index 0 as time, 1 as location, 2 as remark and 3 as delivery
     * person, so reordering entries here shifts those reads.
     */
    override fun createWatermarkInfo(time: Long): WatermarkInfo {
        val unknown = context.getString(R.string.watermark_unknow)
        val storedEmail = AppPreferences.getInstance(context)?.email
        // Falls back to the unknown text when there is no preference instance or email. Whether
        // storedEmail is null then decides if the location row starts visible.
        val email = storedEmail ?: unknown
        val parts = mutableListOf<WatermarkProperty>()
        // The timestamp is stored as a decimal string of milliseconds, and initViews parses it
        // back with toLong.
        parts.add(WatermarkProperty(WatermarkPropertyType.Time, time.toString()))
        parts.add(
            WatermarkProperty(WatermarkPropertyType.Location,
                context.getString(
                    R.string.watermark_center_dot, context.getString(R.string.watermark_location),
                    email
                ), storedEmail != null)
        )
        parts.add(
            WatermarkProperty(WatermarkPropertyType.Remark,
            context.getString(
                R.string.watermark_center_dot, context.getString(R.string.watermark_remark),
                context.getString(R.string.watermark_remark_hint)
            ))
        )
        parts.add(
            WatermarkProperty(WatermarkPropertyType.DeliveryPerson,
            context.getString(
                R.string.watermark_center_dot, context.getString(R.string.watermark_delivery_person),
                context.getString(R.string.watermark_remark_hint)
            ))
        )
        // Screen water starts hidden, and neither applyWatermarkInfo nor initViews in this class
        // applies it to any view.
        parts.add(
            WatermarkProperty(WatermarkPropertyType.ScreenWater,
            context.getString(
                R.string.watermark_center_dot,
                context.getString(R.string.watermark_screen_water),
                context.getString(R.string.watermark_non_screen_taking)
            ), false)
        )
        return WatermarkInfo(13, parts)
    }

    override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
        this.watermarkInfo = watermarkInfo
        // Only Time, Location, Remark and DeliveryPerson change views; other types fall into the
        // empty branch. Time shows or hides the clock text and the date row together.
        watermarkInfo.parts.forEach { part ->
            when (part.type) {
                WatermarkPropertyType.Time -> {
                    binding.tvTime.visibility = if (part.shown) View.VISIBLE else View.GONE
                    binding.llDate.visibility = if (part.shown) View.VISIBLE else View.GONE
                }
                WatermarkPropertyType.Location -> {
                    setLocationWithFlag(part.value, part.shown)
                }
                WatermarkPropertyType.Remark -> {
                    binding.tvRemark.visibility = if (part.shown) View.VISIBLE else View.GONE
                    binding.tvRemark.text = part.value
                }
                WatermarkPropertyType.DeliveryPerson -> {
                    binding.tvDeliveryPerson.visibility = if (part.shown) View.VISIBLE else View.GONE
                    binding.tvDeliveryPerson.text = part.value
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        // Throws if the first part's value is not numeric, so the list must keep the layout built
        // in createWatermarkInfo.
        val timeStamp = watermarkInfo.parts[0].value.toLong()
        // SimpleDateFormat uses the default locale and time zone, so the weekday name and the
        // hours follow the device settings.
        binding.tvTime.text = SimpleDateFormat("HH:mm").format(Date(timeStamp))
        binding.tvDate.text = SimpleDateFormat("EEEE yyyy.MM.dd").format(Date(timeStamp))
        // In SIMPLE mode the three text rows stretch to full width and are cut to one line ending
        // in an ellipsis.
        if (mode == WatermarkMode.SIMPLE) {
            val fillParam = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.tvAddress.layoutParams = fillParam
            binding.tvRemark.layoutParams = fillParam
            binding.tvDeliveryPerson.layoutParams = fillParam
            binding.tvAddress.maxLines = 1
            binding.tvRemark.maxLines = 1
            binding.tvDeliveryPerson.maxLines = 1
            binding.tvAddress.ellipsize = TextUtils.TruncateAt.END
            binding.tvRemark.ellipsize = TextUtils.TruncateAt.END
            binding.tvDeliveryPerson.ellipsize = TextUtils.TruncateAt.END
        }
        binding.tvAddress.text = watermarkInfo.parts[1].value
        // Only the address visibility is set here; remark and delivery person visibility come from
        // applyWatermarkInfo.
        binding.tvAddress.visibility = if (watermarkInfo.parts[1].shown) View.VISIBLE else View.GONE
        binding.tvRemark.text = watermarkInfo.parts[2].value
        binding.tvDeliveryPerson.text = watermarkInfo.parts[3].value
    }

    override fun onLocationChanged(visible: Boolean) {
        binding.tvAddress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Text that already contains the location label is shown as is; otherwise the label is added,
     * so a preformatted string does not get the label twice.
     */
    override fun setLocation(location: String) {
        super.setLocation(location)
        val locationPrefix = context.getString(R.string.watermark_location)
        if (location.contains(locationPrefix)) {
            binding.tvAddress.text = location
        } else {
            binding.tvAddress.text = context.getString(R.string.watermark_center_dot, locationPrefix, location)
        }
    }

    /**
     * Time has no label and yields an empty string.
     */
    override fun getItemText(propertyType: WatermarkPropertyType): String {
        return when (propertyType) {
            WatermarkPropertyType.Location -> context.getString(R.string.watermark_location)
            WatermarkPropertyType.Remark -> context.getString(R.string.watermark_remark)
            WatermarkPropertyType.DeliveryPerson -> context.getString(R.string.watermark_delivery_person)
            WatermarkPropertyType.ScreenWater -> context.getString(R.string.watermark_screen_water)
            else -> ""
        }
    }

    /**
     * Types without a label, such as Time, return the text unchanged.
     */
    override fun formatItem(propertyType: WatermarkPropertyType, text: String): String {
        return when (propertyType) {
            WatermarkPropertyType.Location -> {
                context.getString(R.string.watermark_center_dot, context.getString(R.string.watermark_location), text)
            }
            WatermarkPropertyType.Remark -> {
                context.getString(R.string.watermark_center_dot, context.getString(R.string.watermark_remark), text)
            }
            WatermarkPropertyType.DeliveryPerson -> {
                context.getString(R.string.watermark_center_dot, context.getString(R.string.watermark_delivery_person), text)
            }
            WatermarkPropertyType.ScreenWater -> {
                context.getString(R.string.watermark_center_dot, context.getString(R.string.watermark_screen_water), text)
            }
            else -> text
        }
    }

    /**
     * Returns the address only while locationOverridden is set. Removing the label and a
     * full-width colon recovers the entered text, and removePrefix leaves the text whole if it
     * does not start with that exact prefix.
     */
    override fun getManualLocation(): String? {
        if (locationOverridden) {
            val locationPrefix = context.getString(R.string.watermark_location) + "："
            return binding.tvAddress.text.toString().removePrefix(locationPrefix)
        }
        return null
    }

    /**
     * Updates only the two time views; the Time part stored in watermarkInfo keeps its old value.
     */
    override fun setTime(time: Long) {
        binding.tvTime.text = SimpleDateFormat("HH:mm").format(Date(time))
        binding.tvDate.text = SimpleDateFormat("EEEE yyyy.MM.dd").format(Date(time))
    }
}
