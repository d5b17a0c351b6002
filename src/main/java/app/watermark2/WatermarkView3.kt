/*
 * Builds a watermark panel from a five-item property list: time, location, remark, photo person
 * and screen watermark. It also shows that list in the inflated editor panel. createWatermarkInfo
 * makes the default list in a fixed order. initViews reads that list by position, so the order is
 * part of the contract, while applyWatermarkInfo dispatches on each part's type instead. Location
 * text is stored with its tag in front, so that getManualLocation can strip the tag off again.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.EditorPanelBinding
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

class WatermarkView3 @JvmOverloads constructor(
    context: Context,
    time: Long,
    mode: WatermarkMode = WatermarkMode.COMPLETE
) :
    BaseWatermarkView<EditorPanelBinding>(context, time = time, mode = mode) {

    /**
     * Puts a tag in front of the value through text_item_format; any type without its own case,
     * such as Time's neighbours, gets the same tag as Remark.
     */
    override fun formatItem(type: PropertyType, value: String): String {
        return when (type) {
            PropertyType.Location -> context.getString(
                R.string.text_item_format,
                context.getString(R.string.pzsjdk_app_w_a_p),
                value
            )

            PropertyType.Remark -> context.getString(
                R.string.text_item_format,
                context.getString(R.string.pzsjdk_app_w_r_p),
                value
            )

            PropertyType.PhotoPerson -> context.getString(
                R.string.text_item_format,
                context.getString(R.string.pzsjdk_app_p_p_g),
                value
            )

            PropertyType.ScreenWater -> context.getString(
                R.string.text_item_format,
                context.getString(R.string.pzsjdk_screen_water),
                value
            )

            PropertyType.Time -> context.getString(
                R.string.text_item_format,
                context.getString(R.string.text_time_tag),
                value
            )

            else -> context.getString(
                R.string.text_item_format,
                context.getString(R.string.pzsjdk_app_w_r_p),
                value
            )
        }
    }

    /**
     * Returns only the tag, with no value; unlike formatItem, Time and every other unmatched type
     * give an empty string here.
     */
    override fun getItemText(type: PropertyType): String {
        return when (type) {
            PropertyType.Location -> context.getString(R.string.pzsjdk_app_w_a_p)

            PropertyType.Remark -> context.getString(R.string.pzsjdk_app_w_r_p)

            PropertyType.PhotoPerson -> context.getString(R.string.pzsjdk_app_p_p_g)

            PropertyType.ScreenWater -> context.getString(R.string.pzsjdk_screen_water)

            else -> ""
        }
    }

    override fun initViews() {
        // In SIMPLE mode the text views span the full width and stay to one line with a trailing
        // ellipsis, so long values cannot make the panel taller.
        if (mode == WatermarkMode.SIMPLE) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            binding.titleText.layoutParams = params
            binding.labelText.layoutParams = params
            binding.valueText.layoutParams = params

            binding.actionText.maxLines = 1
            binding.titleText.maxLines = 1
            binding.labelText.maxLines = 1
            binding.valueText.maxLines = 1
            binding.actionText.ellipsize = TextUtils.TruncateAt.END
            binding.titleText.ellipsize = TextUtils.TruncateAt.END
            binding.labelText.ellipsize = TextUtils.TruncateAt.END
            binding.valueText.ellipsize = TextUtils.TruncateAt.END
        }
        // Relies on the order from createWatermarkInfo: parts[0] must be epoch milliseconds as a
        // decimal string, or toLong throws; a list with fewer than four parts throws on indexing.
        watermarkInfo?.let { info ->
            val time = info.parts[0].value.toLong()
            binding.hintText.text = SimpleDateFormat("HH:mm").format(Date(time))
            // The pattern's newline puts the weekday on a second line; EEEE uses the default
            // locale because no locale is passed.
            binding.subtitleText.text = SimpleDateFormat("yyyy/MM/dd\nEEEE").format(Date(time))

            binding.titleText.text = info.parts[1].value
            // Only location visibility follows its shown flag here; remark and photo person
            // visibility is set in applyWatermarkInfo.
            binding.titleText.visibility = if (info.parts[1].shown) View.VISIBLE else View.GONE

            binding.labelText.text = info.parts[2].value
            binding.valueText.text = info.parts[3].value
        }
    }

    override fun createWatermarkInfo(time: Long): WatermarkInfo {
        // When no email is stored, or getInstance returns null, the default string fills the
        // location line and its shown flag is false, so that line starts hidden.
        val defaultEmail = context.getString(R.string.pzsjdk_app_n_l_p)
        val email = AppPreferences.getInstance(context)?.email
        val locationString = email ?: defaultEmail
        val parts = mutableListOf<WatermarkProperty>()

        // Stored as a decimal string so that initViews can read it back with toLong.
        parts.add(WatermarkProperty(PropertyType.Time, time.toString()))

        context.getString(R.string.pzsjdk_app_w_a_p).also {
            parts.add(
                WatermarkProperty(
                    PropertyType.Location,
                    context.getString(R.string.text_item_format, it, locationString),
                    email != null
                )
            )
        }

        parts.add(
            WatermarkProperty(
                PropertyType.Remark, context.getString(
                    R.string.text_item_format,
                    context.getString(R.string.pzsjdk_app_w_r_p),
                    context.getString(R.string.pzsjdk_app_w_r_d)
                )
            )
        )

        parts.add(
            WatermarkProperty(
                PropertyType.PhotoPerson, context.getString(
                    R.string.text_item_format,
                    context.getString(R.string.pzsjdk_app_p_p_g),
                    context.getString(R.string.pzsjdk_app_w_r_d)
                )
            )
        )

        // Created hidden; applyWatermarkInfo has no case for ScreenWater, so this part never
        // reaches a view in this class.
        parts.add(
            WatermarkProperty(
                PropertyType.ScreenWater, context.getString(
                    R.string.text_item_format,
                    context.getString(R.string.pzsjdk_screen_water),
                    context.getString(R.string.pzsjdk_screen_water_hint)
                ),
                false
            )
        )

        return WatermarkInfo(type = 12, part = parts)
    }

    var time: Long? = null

    /**
     * Updates only the two time views; the time stored in watermarkInfo's first part is left
     * unchanged.
     */
    override fun setTime(time: Long) {
        binding.hintText.text = SimpleDateFormat("HH:mm").format(time)
        binding.subtitleText.text = SimpleDateFormat("yyyy/MM/dd\nEEEE").format(time)
    }

    override fun getManualLocation(): String? {
            // The fullwidth colon must match what text_item_format produces, or removePrefix
            // leaves the text as it is; for example "<tag>：Main St" becomes "Main St".
            return if (locationOverridden) {
                val prefix = context.getString(R.string.pzsjdk_app_w_a_p) + "："
                binding.titleText.text.toString().removePrefix(prefix)
            } else null
        }

    override fun onLocationChanged(available: Boolean) {
        binding.titleText.visibility = if (available) View.VISIBLE else View.GONE
    }

    override fun applyWatermarkInfo(info: WatermarkInfo) {
        watermarkInfo = info
        // Parts are matched by type, so their order does not matter here, unlike in initViews;
        // types without a case are ignored.
        info.parts.forEach { part ->
            when (part.type) {
                PropertyType.Location -> {
                    setLocationWithFlag(part.value, part.shown)
                }

                PropertyType.Remark -> {
                    binding.labelText.also {
                        it.visibility = if (part.shown) View.VISIBLE else View.GONE
                    }
                    binding.labelText.text = part.value
                }

                PropertyType.PhotoPerson -> {
                    binding.valueText.also {
                        it.visibility = if (part.shown) View.VISIBLE else View.GONE
                    }
                    binding.valueText.text = part.value
                }

                // Only the clock line is shown or hidden; the date line in subtitleText stays
                // visible and neither text is rewritten.
                PropertyType.Time -> binding.hintText.also {
                    it.visibility = if (part.shown) View.VISIBLE else View.GONE
                }

                else -> {}
            }
        }
    }

    override fun setLocation(location: String) {
        super.setLocation(location)
        val tag = context.getString(R.string.pzsjdk_app_w_a_p)
        // Stops the tag from being added twice, because location parts made by createWatermarkInfo
        // already contain it; the check matches the tag anywhere in the string, not only at its
        // start.
        if (location.contains(tag)) {
            binding.titleText.text = location
        } else {
            binding.titleText.text =
                context.getString(R.string.text_item_format, tag, location)
        }
    }

    override fun getViewBinding(): EditorPanelBinding {
        // attachToParent is true, so the inflated root becomes a child of this view as soon as it
        // is created.
        return EditorPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
