/*
 * Renders a watermark panel from a list of typed properties. createWatermarkInfo builds a default
 * list of six entries, and initViews reads them by position into the bound text views.
 * applyWatermarkInfo later re-applies values and visibility by property type. Location text
 * carries a localized label prefix, which setLocation adds when it is missing and
 * getManualLocation strips off again. Time is shown as a clock line plus a date-and-weekday line.
 * SIMPLE mode makes the rows single-line and end-ellipsized.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.DetailPanelBinding2
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

class WatermarkLayoutView @JvmOverloads constructor(
    context: Context,
    time: Long,
    mode: WatermarkMode = WatermarkMode.COMPLETE
) : BaseWatermarkView<DetailPanelBinding2>(context, mode = mode, time = time) {

    /**
     * Stores the info, then handles each part by type. A Time part shows or hides the whole
     * contentLayout rather than one text view. ScreenWater and any other type fall into the empty
     * branch, so they change nothing here.
     */
    override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
        this.watermarkInfo = watermarkInfo
        watermarkInfo.parts.forEach { watermarkProperty ->
            when (watermarkProperty.type) {
                PropertyType.Time -> {
                    if (watermarkProperty.shown) {
                        binding.contentLayout.visibility = View.VISIBLE
                    } else {
                        binding.contentLayout.visibility = View.GONE
                    }
                }

                PropertyType.PeopleNumber -> {
                    binding.firstText.apply {
                        visibility = if (watermarkProperty.shown) View.VISIBLE else View.GONE
                        text = watermarkProperty.value
                    }
                }

                PropertyType.Remark -> {
                    binding.fifthText.apply {
                        visibility = if (watermarkProperty.shown) View.VISIBLE else View.GONE
                        text = watermarkProperty.value
                    }
                }

                PropertyType.WorkContent -> {
                    binding.secondText.apply {
                        visibility = if (watermarkProperty.shown) View.VISIBLE else View.GONE
                        text = watermarkProperty.value
                    }
                }

                // Location goes through the base setLocationWithFlag with both the value and the
                // shown flag, instead of writing fourthText directly.
                PropertyType.Location -> setLocationWithFlag(
                    watermarkProperty.value,
                    watermarkProperty.shown
                )

                else -> {}
            }
        }
    }

    override fun initViews() {
        // 简单模式下优化 UI 布局
        if (mode == WatermarkMode.SIMPLE) {
            val layoutParams = LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            binding.fourthText.layoutParams = layoutParams
            binding.firstText.layoutParams = layoutParams
            binding.fifthText.layoutParams = layoutParams
            binding.secondText.layoutParams = layoutParams
            // 设置单行文本并禁止换行
            binding.seventhText.maxLines = 1
            binding.fourthText.maxLines = 1
            binding.firstText.maxLines = 1
            binding.fifthText.maxLines = 1
            binding.secondText.maxLines = 1
            // 设置文本过长时显示省略号
            binding.seventhText.ellipsize = TextUtils.TruncateAt.END
            binding.fourthText.ellipsize = TextUtils.TruncateAt.END
            binding.firstText.ellipsize = TextUtils.TruncateAt.END
            binding.fifthText.ellipsize = TextUtils.TruncateAt.END
            binding.secondText.ellipsize = TextUtils.TruncateAt.END
        }
        // Reads parts by index, so it depends on the order createWatermarkInfo adds them: 0 Time
        // as epoch millis in text form, 1 PeopleNumber, 2 WorkContent, 3 Location, 4 Remark.
        // toLong throws NumberFormatException if part 0 is not numeric.
        val timeStamp = watermarkInfo.parts[0].value.toLong()
        binding.sixthText.text = SimpleDateFormat("HH:mm").format(Date(timeStamp))
        // The pattern puts the date on one line and the full weekday name on the next, using the
        // default locale.
        binding.thirdText.text = SimpleDateFormat("yyyy/MM/dd\nEEEE").format(Date(timeStamp))

        binding.firstText.text = watermarkInfo.parts[1].value
        binding.secondText.text = watermarkInfo.parts[2].value
        binding.fourthText.text = watermarkInfo.parts[3].value
        // Only the location row takes its visibility from its shown flag here. The other rows keep
        // their current visibility until applyWatermarkInfo runs.
        binding.fourthText.visibility =
            if (watermarkInfo.parts[3].shown) View.VISIBLE else View.GONE
        binding.fifthText.text = watermarkInfo.parts[4].value
    }

    /**
     * Inflates with attachToRoot false and then adds the root explicitly, so the root is added to
     * this view once.
     */
    override fun getViewBinding(): DetailPanelBinding2 {
        val binding =
            DetailPanelBinding2.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        return binding
    }

    /**
     * Builds label-plus-value strings through item_with_prefix. Time yields an empty string, and
     * any type not listed reuses the remark label.
     */
    override fun formatItem(propertyType: PropertyType, text: String): String {
        return when (propertyType) {
            PropertyType.PeopleNumber -> context.getString(
                R.string.item_with_prefix, context.getString(R.string.people_number), text
            )

            PropertyType.WorkContent -> context.getString(
                R.string.item_with_prefix, context.getString(R.string.work_content), text
            )

            PropertyType.Remark -> context.getString(
                R.string.item_with_prefix, context.getString(R.string.remark), text
            )

            PropertyType.Location -> context.getString(
                R.string.item_with_prefix, context.getString(R.string.location), text
            )

            PropertyType.Time -> ""
            PropertyType.ScreenWater -> context.getString(
                R.string.item_with_prefix, context.getString(R.string.screen_water), text
            )

            else -> context.getString(
                R.string.item_with_prefix, context.getString(R.string.remark), text
            )
        }
    }

    /**
     * Returns only the localized label for a type. Time and unlisted types get an empty string.
     */
    override fun getItemText(propertyType: PropertyType): String {
        return when (propertyType) {
            PropertyType.PeopleNumber -> context.getString(R.string.people_number)
            PropertyType.WorkContent -> context.getString(R.string.work_content)
            PropertyType.Remark -> context.getString(R.string.remark)
            PropertyType.Location -> context.getString(R.string.location)
            PropertyType.Time -> ""
            PropertyType.ScreenWater -> context.getString(R.string.screen_water)
            else -> ""
        }
    }

    /**
     * When the location was overridden, returns the fourthText content with the localized label
     * and full-width colon removed. removePrefix leaves the text unchanged if it does not start
     * with that exact prefix. Returns null when the location was not overridden.
     */
    override fun getManualLocation(): String? {
        return if (locationOverridden) {
            val locationPrefix = context.getString(R.string.location) + "："
            binding.fourthText.text.toString().removePrefix(locationPrefix)
        } else null
    }

    override fun onLocationChanged(visible: Boolean) {
        binding.fourthText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * After the base class handles the value, text that already contains the localized location
     * label is shown as is. This keeps a value built by formatItem from getting the prefix twice.
     */
    override fun setLocation(location: String) {
        super.setLocation(location)
        val locationPrefix = context.getString(R.string.location)
        binding.fourthText.text = if (location.contains(locationPrefix)) {
            location
        } else {
            context.getString(R.string.item_with_prefix, locationPrefix, location)
        }
    }

    /**
     * Passes the Long straight to format, which accepts a Number. It produces the same two lines
     * as initViews, for example a 24-hour clock such as 09:30.
     */
    override fun setTime(timeStamp: Long) {
        binding.sixthText.text = SimpleDateFormat("HH:mm").format(timeStamp)
        binding.thirdText.text = SimpleDateFormat("yyyy/MM/dd\nEEEE").format(timeStamp)
    }

    /**
     * The Location value uses the saved preference if present, else the looking_for_address
     * placeholder. Its shown flag is true only when a saved value exists. ScreenWater is added
     * hidden, and the other parts use WatermarkProperty's default shown flag.
     */
    override fun createWatermarkInfo(time: Long): WatermarkInfo {
        val defaultAddress = context.getString(R.string.looking_for_address)
        val savedAddress = AppPreferences.getInstance(context)?.email
        val currentAddress = savedAddress ?: defaultAddress
        val parts = mutableListOf<WatermarkProperty>()
        parts.add(WatermarkProperty(PropertyType.Time, time.toString()))

        val peopleNumber = context.getString(R.string.people_number)
        // item_with_value receives the label twice, so the default text uses the label as its own
        // sample value.
        val peopleNumberInfo =
            context.getString(R.string.item_with_value, peopleNumber, peopleNumber)
        parts.add(WatermarkProperty(PropertyType.PeopleNumber, peopleNumberInfo))

        val workContent = context.getString(R.string.work_content)
        val workContentInfo = context.getString(
            R.string.item_with_value, workContent,
            workContent
        )
        parts.add(WatermarkProperty(PropertyType.WorkContent, workContentInfo))

        val locationKey = context.getString(R.string.location)
        val addressInfo = context.getString(R.string.item_with_prefix, locationKey, currentAddress)
        parts.add(WatermarkProperty(PropertyType.Location, addressInfo, savedAddress != null))

        val remark = context.getString(R.string.remark)
        val remarkInfo = context.getString(
            R.string.item_with_prefix, remark,
            context.getString(R.string.remark_demo)
        )
        parts.add(WatermarkProperty(PropertyType.Remark, remarkInfo))

        val screenWater = context.getString(R.string.screen_water)
        val screenWaterInfo = context.getString(
            R.string.item_with_prefix,
            screenWater,
            context.getString(R.string.screen_water_hint)
        )
        parts.add(WatermarkProperty(PropertyType.ScreenWater, screenWaterInfo, false))

        return WatermarkInfo(6, parts)
    }
}
