/*
 * Builds and shows a watermark as a grid of date, time, location, coordinate and remark rows,
 * using the InfoGrid layout that getViewBinding inflates and attaches to this view.
 * createWatermarkInfo assembles an ordered list of parts from the timestamp and stored
 * preferences, and initViews reads that list by position to fill the labels. applyWatermarkInfo
 * replaces the list and pushes each part's value and visibility to its view by type. setTime,
 * updateCoordinate and setLocation refresh single rows in place, and getItemText and formatItem
 * supply per-type labels and display text.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.ui.binding.InfoGridBinding
import app.util2.CoordinateFormatter
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 默认水印视图
 *
 * @property context 上下文
 * @property time 时间戳
 * @property mode 水印显示模式，默认为完整模式
 */
class DefaultWatermarkView @JvmOverloads constructor(
  context: Context,
  time: Long,
  mode: WatermarkMode = WatermarkMode.COMPLETE
) : BaseWatermarkView<InfoGridBinding>(context = context, time = time, mode = mode) {

  override fun getViewBinding(): InfoGridBinding =
    InfoGridBinding.inflate(LayoutInflater.from(context), this, true)

  override fun initViews() {
    // Part 0 holds the timestamp as decimal text, so it is parsed back to milliseconds; this
    // method depends on the Time, Location, Coordinate, Remark order that createWatermarkInfo
    // builds.
    val time = watermarkInfo.parts[0].value.toLong()
    // SimpleDateFormat uses the default locale and time zone; for example, epoch 0 in UTC gives
    // "1970/01/01 Thursday" here and "00:00:00" on the next line.
    binding.firstValue.text = SimpleDateFormat("yyyy/MM/dd EEEE").format(Date(time))
    binding.thirdValue.text = SimpleDateFormat("HH:mm:ss").format(Date(time))
    binding.firstLabel.text = watermarkInfo.parts[1].value
    // The Location part's flag hides or shows the whole grid, not only its label.
    binding.gridLayout.visibility =
      if (watermarkInfo.parts[1].shown) VISIBLE else GONE
    if (mode == WatermarkMode.SIMPLE) {
      // Растягиваем поля на всю ширину
      val lp = LinearLayoutCompat.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      )
      // All three labels share this one LayoutParams instance.
      binding.firstLabel.layoutParams = lp
      binding.secondLabel.layoutParams = lp
      binding.thirdLabel.layoutParams = lp

      // Ограничиваем одной строкой и добавляем многоточие
      binding.firstLabel.maxLines = 1
      binding.secondLabel.maxLines = 1
      binding.thirdLabel.maxLines = 1
      binding.firstLabel.ellipsize = TextUtils.TruncateAt.END
      binding.secondLabel.ellipsize = TextUtils.TruncateAt.END
      binding.thirdLabel.ellipsize = TextUtils.TruncateAt.END
    }
    // The Coordinate part sets both the text and the visibility, but the Remark text on the next
    // lines leaves thirdLabel's visibility unchanged.
    binding.secondLabel.text = watermarkInfo.parts[2].value
    binding.secondLabel.visibility =
      if (watermarkInfo.parts[2].shown) VISIBLE else GONE
    binding.thirdLabel.text = watermarkInfo.parts[3].value
  }

  override fun createWatermarkInfo(time: Long): WatermarkInfo {
    // The Location value is the stored email when one exists and the placeholder string otherwise,
    // and it is marked shown only when an email was found.
    val email = AppPreferences.getInstance(context)?.email
    val fallbackLocation = email ?: context.getString(R.string.pzsjdk_app_n_l_p)
    // A saved location is split into latitude and longitude. The placeholder is used when nothing
    // is saved or when formatting returns null, and the part is shown only when a location exists.
    val saved = AppPreferences.getInstance(context)?.location
    val coordinateText = saved?.let { (lat, lng) ->
      CoordinateFormatter.formatCoordinates(context, lat, lng) ?: context.getString(R.string.pzsjdk_app_n_l_p)
    } ?: context.getString(R.string.pzsjdk_app_n_l_p)
    val parts = mutableListOf<WatermarkProperty>().apply {
      add(WatermarkProperty(PropertyType.Time, time.toString()))
      add(WatermarkProperty(PropertyType.Location, fallbackLocation, email != null))
      add(WatermarkProperty(PropertyType.Coordinate, coordinateText, saved != null))

      add(
        WatermarkProperty(
          PropertyType.Remark, context.getString(
            R.string.remark_item_format,
            context.getString(R.string.pzsjdk_app_w_r_p),
            context.getString(R.string.pzsjdk_app_w_r_d)
          )
        )
      )
      add(
        WatermarkProperty(
          PropertyType.PhotoPerson, context.getString(
            R.string.camera_person_template,
            context.getString(R.string.pzsjdk_app_p_p_g),
            context.getString(R.string.pzsjdk_app_p_p_g)
          )
        )
      )
      // ScreenWater is the only part created with shown explicitly set to false.
      add(
        WatermarkProperty(
          PropertyType.ScreenWater, context.getString(
            R.string.remark_item_format,
            context.getString(R.string.pzsjdk_screen_water),
            context.getString(R.string.pzsjdk_screen_water_hint)
          ), false
        )
      )
    }

    return WatermarkInfo(
      11,

      parts
    )
  }

  /**
   * Returns the row label for the listed types; Time, Coordinate and any other type give an empty
   * string.
   */
  override fun getItemText(propertyType: PropertyType): String {
    return when (propertyType) {
      PropertyType.Location -> context.getString(R.string.pzsjdk_app_w_a_p)
      PropertyType.ScreenWater -> context.getString(R.string.pzsjdk_screen_water)
      PropertyType.PhotoPerson -> context.getString(R.string.pzsjdk_app_p_p_g)
      PropertyType.Remark -> context.getString(R.string.pzsjdk_app_w_r_p)
      else -> ""
    }
  }

  /**
   * Time and Coordinate render as empty text and Location passes through unchanged. The remaining
   * types are combined with their label through remark_item_format, and an unlisted type falls
   * back to the Remark label.
   */
  override fun formatItem(propertyType: PropertyType, text: String): String {
    return when (propertyType) {
      PropertyType.Time, PropertyType.Coordinate -> {
        ""
      }

      PropertyType.Location -> {
        text
      }

      PropertyType.PhotoPerson -> {
        context.getString(
          R.string.remark_item_format, context.getString(R.string.pzsjdk_app_p_p_g), text
        )
      }

      PropertyType.Remark -> {
        context.getString(
          R.string.remark_item_format, context.getString(R.string.pzsjdk_app_w_r_p), text
        )
      }

      PropertyType.ScreenWater -> {
        context.getString(
          R.string.remark_item_format, context.getString(R.string.pzsjdk_screen_water), text
        )
      }

      else -> {
        context.getString(
          R.string.remark_item_format, context.getString(R.string.pzsjdk_app_w_r_p), text
        )
      }
    }
  }

  /**
   * Parts are matched by type rather than position, so their order does not matter here; Time and
   * ScreenWater parts are skipped.
   */
  override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
    this.watermarkInfo = watermarkInfo
    watermarkInfo.parts.forEach {
      when (it.type) {
        PropertyType.Coordinate -> {
          onCoordinateChanged(it.shown)
        }

        PropertyType.Location -> {
          setLocationWithFlag(it.value, it.shown)
        }

        PropertyType.Remark -> {
          binding.thirdLabel.run { text = it.value; isVisible = it.shown }
        }

        PropertyType.PhotoPerson ->
          binding.secondValue.run { text = it.value; isVisible = it.shown }

        else -> {}
      }

    }
  }

  override fun setTime(time: Long) {
    // Uses the same two patterns as initViews, so the date and time rows stay in the same format
    // after a refresh.
    binding.firstValue.text = SimpleDateFormat("yyyy/MM/dd EEEE").format(Date(time))
    binding.thirdValue.text = SimpleDateFormat("HH:mm:ss").format(Date(time))
  }

  override fun updateCoordinate(latitude: Double, longitude: Double) {
    // The base call runs first. If formatCoordinates returns null, the label is cleared, because a
    // TextView shows null text as empty.
    super.updateCoordinate(latitude, longitude)
    binding.secondLabel.text = CoordinateFormatter.formatCoordinates(context, latitude, longitude)
  }

  /**
   * 更新地址方法
   *
   * @param location 地址字符串
   */
  override fun setLocation(location: String) {
    super.setLocation(location)
    // Writes the label after the base call, so getManualLocation later reads this value back.
    binding.firstLabel.text = location
  }

  override fun getManualLocation(): String? {
    // Returns the label's current text only while locationOverridden is set; otherwise it returns
    // null.
    return if (locationOverridden) binding.firstLabel.text.toString() else null
  }

  override fun onCoordinateChanged(visible: Boolean) {
    binding.secondLabel.isVisible = visible
  }

  override fun onLocationChanged(visible: Boolean) {
    // Toggles the whole grid, the same way initViews does.
    binding.gridLayout.isVisible = visible
  }
}
