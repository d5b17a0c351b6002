/*
 * Renders a three-line watermark of time, photo person and location into a
 * LinearTripleTextBinding, in COMPLETE or SIMPLE mode. createWatermarkInfo builds parts in the
 * order Time, PhotoPerson, Location, ScreenWater. initViews maps parts 0, 1 and 2 by index to
 * label1, label2 and label3, so the two must change together. label3 is the location line
 * throughout: setLocation writes it, getManualLocation reads it back and onLocationChanged toggles
 * it. applyWatermarkInfo later swaps in an edited list and routes each property by type.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.ui.binding.LinearTripleTextBinding
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

class SimpleWatermarkView @JvmOverloads constructor(
    context: Context,
    time: Long,
    mode: WatermarkMode = WatermarkMode.COMPLETE
) : BaseWatermarkView<LinearTripleTextBinding>(context, null, time, mode) {

    override fun initViews() {
        // In SIMPLE mode the two lower lines stretch to full width and are cut to one line ending
        // in an ellipsis, so long person or address text can't add height to the watermark.
        if (mode == WatermarkMode.SIMPLE) {
            val layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.label3.layoutParams = layoutParams
            binding.label2.layoutParams = layoutParams
            binding.label2.maxLines = 1
            binding.label3.maxLines = 1
            binding.label3.ellipsize = TextUtils.TruncateAt.END
            binding.label2.ellipsize = TextUtils.TruncateAt.END
        }
        binding.label1.text = context.getString(
            R.string.watermark_text_item,
            context.getString(R.string.watermark_time),
            SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(
                Date(watermarkInfo.part[0].value.toLong())
            )
        )
        // Part 1 is PhotoPerson and part 2 is Location, matching createWatermarkInfo's order; only
        // the location line's visibility is applied here, so label2 stays visible at first.
        binding.label2.text = watermarkInfo.part[1].value
        binding.label3.text = watermarkInfo.part[2].value
        binding.label3.isVisible = watermarkInfo.part[2].shown
    }

    override fun getViewBinding(): LinearTripleTextBinding =
        LinearTripleTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only three types get a label; Time and any other type return an empty string.
     */
    override fun getItemText(propertyType: PropertyType): String =
        when (propertyType) {
            PropertyType.ScreenWater -> context.getString(R.string.pzsjdk_screen_water)
            PropertyType.Location -> context.getString(R.string.pzsjdk_app_w_a_p)
            PropertyType.PhotoPerson -> context.getString(R.string.pzsjdk_app_p_p_g)
            else -> ""
        }

    override fun createWatermarkInfo(time: Long): WatermarkInfo {
        val defaultPerson = context.getString(R.string.pzsjdk_app_n_l_p)
        val email = AppPreferences.getInstance(context)?.email
        val person = email ?: defaultPerson
        val list = mutableListOf<WatermarkProperty>()
        list.add(WatermarkProperty(PropertyType.Time, time.toString(), false))
        // The same label string fills both slots of watermark_photo_person.
        val photoPerson = context.getString(R.string.pzsjdk_app_p_p_g)
        list.add(
            WatermarkProperty(
                PropertyType.PhotoPerson,
                context.getString(R.string.watermark_photo_person, photoPerson, photoPerson),
                false
            )
        )
        val location = context.getString(R.string.watermark_text_item,
            context.getString(R.string.pzsjdk_app_w_a_p), person
        )
        // Location is shown only when an email is stored; otherwise it holds the placeholder
        // person and stays hidden.
        list.add(
            WatermarkProperty(
                PropertyType.Location, location,
                email != null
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
        // Type 10 keeps this template apart from CompleteWatermarkView's 8 when
        // WatermarkInfo.isSameData compares two infos.
        return WatermarkInfo(10, list)
    }

    /**
     * Returns null unless the location was overridden; otherwise strips the label plus a
     * full-width colon from label3, and text without exactly that prefix comes back whole.
     */
    override fun getManualLocation(): String? {
        return if (locationOverridden) {
            val prefix = context.getString(R.string.pzsjdk_app_w_a_p) + "："
            val location = binding.label3.text.toString()
            location.removePrefix(prefix)
        } else null
    }

    override fun onLocationChanged(visible: Boolean) {
        binding.label3.isVisible = visible
    }

    /**
     * Stores the edited list first. PhotoPerson gets both text and visibility, Time only
     * visibility, and Location goes through setLocationWithFlag; ScreenWater and other types are
     * ignored.
     */
    override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
        this.watermarkInfo = watermarkInfo
        watermarkInfo.part.forEach { property ->
            when (property.type) {
                PropertyType.Time -> {
                    binding.label1.isVisible = property.shown
                }
                PropertyType.Location -> {
                    setLocationWithFlag(property.value, property.shown)
                }
                PropertyType.PhotoPerson -> {
                    binding.label2.text = property.value
                    binding.label2.isVisible = property.shown
                }
                else -> {}
            }
        }
    }

    override fun setLocation(location: String) {
        super.setLocation(location)
        val itemText = context.getString(R.string.pzsjdk_app_w_a_p)
        // Text already containing the location label is kept unchanged, so a stored full line
        // isn't labelled twice; bare text is wrapped with the label.
        binding.label3.text = if (location.contains(itemText)) location else
            context.getString(R.string.watermark_text_item, itemText, location)
    }

    override fun setTime(time: Long) {
        binding.label1.text = context.getString(
            R.string.watermark_text_item, context.getString(R.string.watermark_time),
            SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(time)
        )
    }

    /**
     * Unlike CompleteWatermarkView, this never returns an empty string: any type other than
     * ScreenWater, Location and Time, PhotoPerson included, gets the pzsjdk_app_p_p_g label.
     */
    override fun formatItem(propertyType: PropertyType, text: String): String =
        when (propertyType) {
            PropertyType.ScreenWater -> context.getString(
                R.string.watermark_text_item,
                context.getString(R.string.pzsjdk_screen_water),
                text
            )
            PropertyType.Location ->
                context.getString(
                    R.string.watermark_text_item,
                    context.getString(R.string.pzsjdk_app_w_a_p),
                    text
                )
            PropertyType.Time -> context.getString(
                R.string.watermark_text_item,
                context.getString(R.string.watermark_time),
                text
            )
            else -> context.getString(
                R.string.watermark_text_item,
                context.getString(R.string.pzsjdk_app_p_p_g),
                text
            )
        }

}
