/*
 * Builds and renders a detail-style watermark with a brand image, a time line, a contact line
 * inside the detail layout, and a location line. createWatermarkInfo produces the default parts in
 * a fixed order: brand image, time, contact information, location, screen water. initViews reads
 * those parts by index, while applyWatermarkInfo later re-applies visibility and values by type.
 * The brand image is loaded through Glide into a BrandImageTarget, which sizes the icon from the
 * initWidth and initHeight this view records from drag events.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.ListRowDetailBinding
import base.BaseActivity as LoadingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

class WatermarkView2 : BaseWatermarkView<ListRowDetailBinding> {
    constructor(context : Context, currentTime : Long, mode: WatermarkMode = WatermarkMode.COMPLETE) : super(
        context,
        attrs = null,
        time = currentTime,
        mode = mode
    )

    // 浮水印的初始寬度，用來設定品牌圖片的尺寸
    var initWidth = 0f
    var initHeight = 0f

    /**
     * Each line is built from watermark_line_format with a per-type label and the value. Any
     * unmatched type, BrandImage included, gets the pzsjdk_app_s_b_i label, the same string
     * createWatermarkInfo stores as the brand image value.
     */
    override fun formatItem(type: PropertyType, valueString: String) : String {
        return when (type) {
            PropertyType.Time -> context.getString(R.string.watermark_line_format, context.getString(R.string.watermark_line_format_time), valueString)
            PropertyType.Location -> context.getString(R.string.watermark_line_format, context.getString(R.string.pzsjdk_app_w_a_p), valueString)
            PropertyType.ContactInformation -> context.getString(R.string.watermark_line_format, context.getString(
                R.string.pzsjdk_app_c_i_o), valueString)
            PropertyType.ScreenWater -> context.getString(R.string.watermark_line_format, context.getString(
                R.string.pzsjdk_screen_water), valueString)
            else -> context.getString(R.string.watermark_line_format, context.getString(R.string.pzsjdk_app_s_b_i), valueString)
        }
    }

    /**
     * Only Location, ContactInformation and ScreenWater get a label; Time, BrandImage and any
     * other type give an empty string.
     */
    override fun getItemText(type: PropertyType) : String {
        return when (type) {
            PropertyType.Location -> context.getString(R.string.pzsjdk_app_w_a_p)
            PropertyType.ContactInformation -> context.getString(R.string.pzsjdk_app_c_i_o)
            PropertyType.ScreenWater -> context.getString(R.string.pzsjdk_screen_water)
            else -> ""
        }
    }

    override fun initViews() {
        // In SIMPLE mode the location line spans the full width and is cut to one line ending in
        // an ellipsis.
        if (mode == WatermarkMode.SIMPLE) {
            binding.tertiaryText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.tertiaryText.maxLines = 1
            binding.tertiaryText.ellipsize = TextUtils.TruncateAt.END
        }
        val timeFormat = context.getString(R.string.watermark_line_format_time)
        // parts[1] must hold the time as epoch milliseconds in text, as createWatermarkInfo stores
        // it; a non-numeric value makes toLong throw. The pattern prints date, abbreviated weekday
        // and 24-hour time in the default locale.
        binding.secondaryText.text = context.getString(R.string.watermark_line_format, timeFormat, SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(
            Date(watermarkInfo.parts[1].value.toLong())
        ))
        // Index 3 is the location part and index 2 the contact part, matching the insertion order
        // in createWatermarkInfo, so reordering that list breaks these lookups.
        binding.tertiaryText.text = watermarkInfo.parts[3].value
        binding.tertiaryText.visibility = if (watermarkInfo.parts[3].shown) View.VISIBLE else View.GONE
        binding.primaryText.text = watermarkInfo.parts[2].value
        binding.detailLayout.visibility = if (watermarkInfo.parts[2].shown) View.VISIBLE else View.GONE
    }

    override fun createWatermarkInfo(currentTime : Long) : WatermarkInfo {
        val noLocationStr = context.getString(R.string.pzsjdk_app_n_l_p)
        // The stored email becomes the location part's value. When preferences or the email are
        // missing, the pzsjdk_app_n_l_p text is used instead and the part starts hidden.
        val email = AppPreferences.getInstance(context)?.email
        val propertyList = ArrayList<WatermarkProperty>()
        propertyList.add(
            WatermarkProperty(
            PropertyType.BrandImage,
            context.getString(R.string.pzsjdk_app_s_b_i)))
        propertyList.add(
            WatermarkProperty(
            PropertyType.Time,
            currentTime.toString()))
        val contactInformationTxt = context.getString(R.string.pzsjdk_app_c_i_o)
        val locationTxt = context.getString(R.string.pzsjdk_app_w_a_p)
        propertyList.add(WatermarkProperty(
            PropertyType.ContactInformation,
            context.getString(R.string.watermark_line_format_other, contactInformationTxt, contactInformationTxt)))
        propertyList.add(
            WatermarkProperty(
            PropertyType.Location,
            context.getString(
                R.string.watermark_line_format,
                locationTxt,
                email ?: noLocationStr
            ),
            email != null))
        propertyList.add(
            WatermarkProperty(
            PropertyType.ScreenWater,
            context.getString(R.string.watermark_line_format,
                context.getString(R.string.pzsjdk_screen_water),
                context.getString(R.string.pzsjdk_screen_water_hint)),
            false)
        )
        return WatermarkInfo(9, propertyList)
    }

    override fun getManualLocation() : String? {
        // The shown location counts as manual only when the shared override flag is set. The label
        // plus full-width colon is stripped, so label L and text "L：Main St" give "Main St"; text
        // without that prefix is returned unchanged.
        if (BaseWatermarkView.locationOverridden) {
            val locationFormat = context.getString(R.string.pzsjdk_app_w_a_p)
            val location = binding.tertiaryText.text.toString()
            val prefix = "$locationFormat："
            return location.removePrefix(prefix)
        }
        return null
    }

    override fun onDrag (x: Float, y : Float) {
        // Each dimension is recorded only while it is still 0f, so the first nonzero drag values
        // stay fixed.
        if (initWidth == 0f) {
            initWidth = x
        }
        if (initHeight == 0f) {
            initHeight = y
        }
    }

    override fun onLocationChanged(visible: Boolean) {
        binding.tertiaryText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun applyWatermarkInfo(info: WatermarkInfo) {
        watermarkInfo = info

        // Parts are matched by type, not by index, and ScreenWater and other types are skipped.
        // Time only toggles visibility and keeps its existing text.
        for (property in info.parts) {
            when(property.type) {
                PropertyType.Time -> {
                    binding.secondaryText.visibility = if (property.shown) View.VISIBLE else View.GONE
                }
                PropertyType.ContactInformation -> {
                    binding.detailLayout.visibility = if (property.shown) View.VISIBLE else View.GONE
                    binding.primaryText.text = property.value
                }
                PropertyType.Location -> {
                    setLocationWithFlag(property.value, property.shown)
                }
                PropertyType.BrandImage -> {
                    if (property.shown) {
                        (context as? LoadingActivity)?.showLoading()
                        val brandImageUri = property.uri
                        if (brandImageUri != null) {
                            // DiskCacheStrategy.DATA keeps the undecoded source in the disk cache.
                            // Each load creates a new BrandImageTarget that holds this view.
                            Glide.with(context)
                                .asBitmap()
                                .load(brandImageUri)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .centerCrop()
                                .into(BrandImageTarget(this))
                        } else {
                            binding.selectIm.visibility = View.VISIBLE
                            binding.iconImage.visibility = View.GONE
                            (context as? LoadingActivity)?.hideLoading()
                        }
                    } else {
                        binding.selectIm.visibility = View.GONE
                        binding.iconImage.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    override fun setLocation(location: String) {
        super.setLocation(location)
        val locationFormat = context.getString(R.string.pzsjdk_app_w_a_p)
        // Text that already contains the label is shown as given, so a value read back from the
        // view is not prefixed twice. For example, "Main St" becomes a labelled line, while an
        // already labelled line stays unchanged.
        if (location.contains(locationFormat)) {
            binding.tertiaryText.text = location
        } else {
            binding.tertiaryText.text = context.getString(
                R.string.watermark_line_format,
                locationFormat,
                location
            )
        }
    }

    override fun setTime(time : Long) {
        val timeFormat = context.getString(R.string.watermark_line_format_time)
        // The Long is passed to format as an object, which DateFormat treats as milliseconds since
        // the epoch; the pattern matches initViews.
        binding.secondaryText.text = context.getString(R.string.watermark_line_format, timeFormat, SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(
            time))
    }

    override fun getViewBinding(): ListRowDetailBinding {
        // The view is inflated against this one so layout params come from it, but inflate does
        // not attach it; addView attaches it once before binding.
        val view = LayoutInflater.from(context).inflate(R.layout.list_row_detail, this, false)
        addView(view)
        return ListRowDetailBinding.bind(view)
    }
}
