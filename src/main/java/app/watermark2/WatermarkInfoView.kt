/*
 * Builds a watermark panel that shows a date chip, four coordinate chips (hemisphere and degrees
 * for latitude and longitude) and a location chip, inflated from a layout. createWatermarkInfo
 * puts Time at index 0 and Location at index 1, and initViews reads the parts by those indexes, so
 * that order must be kept. Coordinates come from saved preferences at setup or from later
 * updateCoordinate calls, and both paths go through updateCoordinateFields. applyWatermarkInfo
 * replaces the stored info and switches chip visibility for each part.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.ui.binding.FilterPanelBinding
import app.watermark2.PropertyType.Coordinate
import app.watermark2.PropertyType.Location
import app.watermark2.PropertyType.ScreenWater
import app.watermark2.PropertyType.Time
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WatermarkInfoView constructor(context: Context, cameraFacing: Long, mode: WatermarkMode = WatermarkMode.COMPLETE)
	: BaseWatermarkView<FilterPanelBinding>(context, null, cameraFacing, mode) {


	override fun initViews() {
		if (mode == WatermarkMode.SIMPLE) {
			// In SIMPLE mode the location chip takes full width (-1) and wraps its height (-2),
			// and is cut to one line with a trailing ellipsis.
			binding.sixthChip.layoutParams = LinearLayoutCompat.LayoutParams(-1, -2)
			with(binding.sixthChip) {
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			}
		}
		// Part 0 holds the capture time as epoch milliseconds in text form, so toLong throws if
		// the value is not numeric.
		val time = watermarkInfo.parts[0].value.toLong()
		binding.firstChip.text = context.getString(
			R.string.property_item,
			context.getString(R.string.property_date),
			SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(Date(time)))
		binding.sixthChip.text = watermarkInfo.parts[1].value
		binding.sixthChip.isVisible = watermarkInfo.parts[1].shown
		// If preferences or the saved location are null, the coordinate chips get placeholder
		// labels.
		AppPreferences.getInstance(context)?.location?.let { (latitude, longitude) ->
			updateCoordinateFields(latitude, longitude)
		} ?: run {
			binding.thirdChip.text = context.getString(R.string.east_latitude)
			binding.secondChip.text = context.getString(R.string.left_symbol)
			binding.fifthChip.text = context.getString(R.string.longitude_label)
			binding.fourthChip.text = context.getString(R.string.left_symbol)
		}
	}

	override fun createWatermarkInfo(curTime: Long): WatermarkInfo {
		val defaultName = context.getString(R.string.author)
		val email = AppPreferences.getInstance(context)?.email
		// The email doubles as the location chip's text, and that part is shown only when an email
		// exists. The screen watermark part starts hidden.
		val name = email ?: defaultName
		return WatermarkInfo(7, arrayListOf<WatermarkProperty>(
			WatermarkProperty(PropertyType.Time, curTime.toString()),
			WatermarkProperty(PropertyType.Location, name, email != null),
			WatermarkProperty(PropertyType.ScreenWater,
				context.getString(R.string.property_item,
					context.getString(R.string.property_screen_watermark),
					context.getString(R.string.watermark_content)), false)
		))
	}

	override fun updateCoordinate(latitude: Double, longitude: Double) {
		super.updateCoordinate(latitude, longitude)
		updateCoordinateFields(latitude, longitude)
	}

	override fun getManualLocation(): String? {
		// Returns the chip text only while the shared locationOverridden flag is set, so callers
		// get null for automatic locations.
		if (BaseWatermarkView.locationOverridden) {
			return binding.sixthChip.text.toString()
		} else return null
	}

	override fun onCoordinateChanged(checked: Boolean) {
		// Ignores checked and always shows the filter layout.
		binding.filterLayout.isVisible = true
	}

	override fun onLocationChanged(checked: Boolean) {
		binding.sixthChip.isVisible = checked
	}

	override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
		this.watermarkInfo = watermarkInfo
		watermarkInfo.parts.forEach {
			when (it.type) {
				Time -> binding.firstChip.isVisible = it.shown
				// Other part types are ignored here.
				Location -> setLocationWithFlag(it.value, it.shown)
				else -> {
				}
			}
		}
	}

	fun updateCoordinateFields(latitude: Double, longitude: Double) {
		context.apply {
			// Zero counts as north or east.
			val latHemi = getString(if (latitude >= 0) R.string.north_latitude else R.string.south_latitude)
			val lngHemi = getString(if (longitude >= 0) R.string.east_longitude else R.string.west_longitude)
			// Fixed locale keeps '.' as the decimal separator for the split below
			val latStr = String.format(Locale.US, "%.2f", latitude).replace("-", "").split(".")
			val lngStr = String.format(Locale.US, "%.2f", longitude).replace("-", "").split(".")
			// Worked example: latitude -33.867 formats as "-33.87", loses the sign to "33.87" and
			// splits into "33" and "87". The hemisphere label carries the sign.
			val latDegree = getString(R.string.degree_format, latStr[0], latStr[1])
			val lngDegree = getString(R.string.degree_format, lngStr[0], lngStr[1])
			binding.thirdChip.text = latHemi
			binding.secondChip.text = latDegree
			binding.fifthChip.text = lngHemi
			binding.fourthChip.text = lngDegree
		}
	}

	override fun setLocation(location: String) {
		super.setLocation(location)
		// The chip is updated after the base class has handled the new location.
		binding.sixthChip.text = location
	}

	override fun setTime(time: Long) {
		// SimpleDateFormat.format accepts a Number and reads it as epoch milliseconds.
		binding.firstChip.text = context.getString(
			R.string.property_item,
			context.getString(R.string.property_date),
			SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(time))
	}


	override fun getViewBinding(): FilterPanelBinding {
		// The view is inflated without attaching and then added by hand, so the binding is bound
		// to the added view.
		LayoutInflater.from(context).inflate(R.layout.filter_panel0, this, false).also {
			addView(it)
			return FilterPanelBinding.bind(it)
		}
	}

	override fun formatItem(propertyType: PropertyType, text: String): String {
		// Time and Coordinate render as empty strings, and Location passes through unchanged.
		if (propertyType == Time || propertyType == Coordinate) {
			return ""
		} else {
			return when (propertyType) {
				Location -> text
				ScreenWater -> context.getString(R.string.property_item,
					context.getString(R.string.property_screen_watermark), text)
				else -> context.getString(R.string.property_item,
					context.getString(R.string.property_default), text)
			}
		}
	}

	override fun getItemText(propertyType: PropertyType): String {
		return with(context) {
			when (propertyType) {
				Coordinate -> ""
				// Only Location and ScreenWater get a label, and every other type gets an empty
				// string.
				Location -> getString(R.string.property_address)
				ScreenWater -> getString(R.string.property_screen_watermark)
				else -> {
					""
				}
			}
		}
	}
}
