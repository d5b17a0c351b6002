/*
 * Builds one watermark layout as a grid of text labels, filled from a list of typed properties.
 * createWatermarkInfo fixes the property order: time, work content, work area, work manager,
 * location, remark, office name, screen water. initViews and applyWatermarkInfo both depend on
 * that order, which maps properties to label1 through label7. formatItem and getItemText turn a
 * property type into its display label, and setLocation and getManualLocation add or strip the
 * location label on label5.
 */
package app.watermark2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.ConstraintTextGridBinding
import com.torravia.cammark.R
import data.prefs.AppPreferences

class WatermarkView7(context: Context, time: Long, mode: WatermarkMode = WatermarkMode.COMPLETE) :
  BaseWatermarkView<ConstraintTextGridBinding>(context, time = time, mode = mode) {

  /**
   * Prefixes the text with the label for its type using the shared item format; Remark and any
   * type not listed fall through to the remark label.
   */
  override fun formatItem(propertyType: PropertyType, text: String): String {
    return when (propertyType) {
      PropertyType.Time -> context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.watermark_prefix),
        text
      )

      PropertyType.Location -> context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.pzsjdk_app_w_a_p),
        text
      )

      PropertyType.WorkArea -> context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.pzsjdk_app_w_w_a_p),
        text
      )

      PropertyType.WorkContent -> context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.pzsjdk_app_w_w_c_p),
        text
      )

      PropertyType.WorkManager -> context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.pzsjdk_app_w_w_m_p),
        text
      )

      PropertyType.OfficeName -> context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.pzsjdk_app_w_o_n_p),
        text
      )

      PropertyType.ScreenWater -> context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.pzsjdk_screen_water),
        text
      )

      else -> context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.pzsjdk_app_w_r_p),
        text
      )
    }
  }

  /**
   * Returns only the bare label for a type; Time and any unlisted type give an empty string.
   */
  override fun getItemText(propertyType: PropertyType): String {
    return when (propertyType) {
      PropertyType.Location -> context.getString(R.string.pzsjdk_app_w_a_p)
      PropertyType.Remark -> context.getString(R.string.pzsjdk_app_w_r_p)
      PropertyType.WorkArea -> context.getString(R.string.pzsjdk_app_w_w_a_p)
      PropertyType.WorkContent -> context.getString(R.string.pzsjdk_app_w_w_c_p)
      PropertyType.OfficeName -> context.getString(R.string.pzsjdk_app_w_o_n_p)
      PropertyType.WorkManager -> context.getString(R.string.pzsjdk_app_w_w_m_p)
      PropertyType.ScreenWater -> context.getString(R.string.pzsjdk_screen_water)
      else -> ""
    }
  }

  /**
   * In SIMPLE mode, labels are made full width and cut to one line before any text is set;
   * COMPLETE mode keeps the layout's own params and line limits.
   */
  override fun initViews() {
    if (mode == WatermarkMode.SIMPLE) {
      val layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      binding.label5.layoutParams = layoutParams
      binding.label3.layoutParams = layoutParams
      binding.label6.layoutParams = layoutParams
      binding.label2.layoutParams = layoutParams
      binding.label4.layoutParams = layoutParams
      // label7 gets the full-width params but is not cut to one line; label8 is cut to one line
      // but keeps its own params.
      binding.label7.layoutParams = layoutParams
      // 简约模式限制每个标签单行显示并省略尾部
      listOf(
        binding.label5,
        binding.label3,
        binding.label6,
        binding.label2,
        binding.label4,
        binding.label8
      ).forEach {
        it.maxLines = 1
        it.ellipsize = android.text.TextUtils.TruncateAt.END
      }
    }
    // parts[0] holds the capture time as epoch milliseconds in text form, so a non-numeric value
    // throws when it is parsed to a Long.
    binding.label1.text = context.getString(
      R.string.watermark_item_format,
      context.getString(R.string.watermark_prefix),
      java.text.SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(
        java.util.Date(watermarkInfo.parts[0].value.toLong())
      )
    )

    // The part indices follow the order built in createWatermarkInfo: 1 work content, 2 work area,
    // 3 work manager, 4 location, 5 remark, 6 office name. Fewer than seven parts throws here.
    binding.label2.text = watermarkInfo.parts[1].value
    binding.label3.text = watermarkInfo.parts[2].value
    binding.label4.text = watermarkInfo.parts[3].value

    binding.label5.text = watermarkInfo.parts[4].value
    // Only the location label takes its visibility from the part here; the other labels keep their
    // layout visibility until applyWatermarkInfo runs.
    binding.label5.visibility = if (watermarkInfo.parts[4].shown) VISIBLE else GONE

    binding.label6.text = watermarkInfo.parts[5].value
    binding.label7.text = watermarkInfo.parts[6].value

  }

  /**
   * The list order decides the label each part is shown in through initViews, so any insert or
   * reorder here has to be matched there.
   */
  override fun createWatermarkInfo(time: Long): WatermarkInfo {
    val possibleNames = context.getString(R.string.pzsjdk_app_n_l_p)
    val preferences = AppPreferences.getInstance(context)
    val email = preferences?.email
    // Uses the saved email when preferences exist and hold one, otherwise a default text from
    // resources.
    val name = email ?: possibleNames

    val parts = mutableListOf<WatermarkProperty>().apply {
      add(WatermarkProperty(PropertyType.Time, time.toString()))

      var workContent = context.getString(R.string.pzsjdk_app_w_w_c_p)
      add(
        WatermarkProperty(
          type = PropertyType.WorkContent,
          value = context.getString(R.string.watermark_work_content, workContent, workContent)
        )
      )

      // 工地详细名称
      var workArea = context.getString(R.string.pzsjdk_app_w_w_a_p)
      add(
        WatermarkProperty(
          type = PropertyType.WorkArea,
          value = context.getString(R.string.watermark_work_content, workArea, workArea)
        )
      )

      var workManager = context.getString(R.string.pzsjdk_app_w_w_m_p)
      add(
        WatermarkProperty(
          type = PropertyType.WorkManager,
          value = context.getString(R.string.watermark_work_content, workManager, workManager)
        )
      )

      val value = context.getString(
        R.string.watermark_item_format,
        context.getString(R.string.pzsjdk_app_w_a_p),
        name
      )
      // The location part is shown only when an email was found, so the default name text starts
      // hidden.
      add(WatermarkProperty(PropertyType.Location, value, email != null))

      // 备注
      add(
        WatermarkProperty(
          type = PropertyType.Remark,
          value = context.getString(
            R.string.watermark_item_format,
            context.getString(R.string.pzsjdk_app_w_r_p),
            context.getString(R.string.pzsjdk_app_w_r_d)
          )
        )
      )

      var officeName = context.getString(R.string.pzsjdk_app_w_o_n_p)
      add(
        WatermarkProperty(
          type = PropertyType.OfficeName,
          value = context.getString(R.string.watermark_work_content, officeName, officeName)
        )
      )

      // Screen water is added last and hidden. applyWatermarkInfo has no branch for it, so no
      // label here shows it.
      add(
        WatermarkProperty(
          type = PropertyType.ScreenWater,
          value = context.getString(
            R.string.watermark_item_format,
            context.getString(R.string.pzsjdk_screen_water),
            context.getString(R.string.pzsjdk_screen_water_hint)
          ),
          shown = false
        )
      )
    }

    // The list has eight parts; index 7 is not read by initViews.
    return WatermarkInfo(3, parts)
  }

  /**
   * Returns null unless the location was overridden. Otherwise the label is stripped from label5's
   * text; if the text does not begin with the label plus a full-width colon, removePrefix leaves
   * it whole.
   */
  override fun getManualLocation(): String? {
    return if (locationOverridden) {
      val prefix = context.getString(R.string.pzsjdk_app_w_a_p) + "："
      binding.label5.text.toString().removePrefix(prefix)
    } else {
      null
    }
  }

  override fun onLocationChanged(hasGps: Boolean) {
    // Hides the location line when there is no GPS fix, whatever its text.
    binding.label5.visibility = if (hasGps) VISIBLE else GONE
  }

  /**
   * Stores the info, then applies each part to its label by type rather than by index. For Time
   * only visibility is set, and setTime supplies the text.
   */
  override fun applyWatermarkInfo(info: WatermarkInfo) {
   watermarkInfo = info
   info.parts.forEach {
      when (it.type) {
        PropertyType.Time -> {
          binding.label1.visibility = if (it.shown) VISIBLE else GONE
        }

        PropertyType.Location -> {
          // Location goes through setLocationWithFlag, not a direct write to label5.
          setLocationWithFlag(it.value, it.shown)
        }

        PropertyType.Remark -> {
          binding.label6.visibility = if (it.shown) VISIBLE else GONE
          binding.label6.text = it.value
        }

        PropertyType.WorkArea -> {
          binding.label3.visibility = if (it.shown) VISIBLE else GONE
          binding.label3.text = it.value
        }

        PropertyType.WorkContent -> {
          binding.label2.visibility = if (it.shown) VISIBLE else GONE
          binding.label2.text = it.value
        }

        PropertyType.WorkManager -> {
          binding.label4.visibility = if (it.shown) VISIBLE else GONE
          binding.label4.text = it.value
        }

        PropertyType.OfficeName -> {
          binding.label7.visibility = if (it.shown) VISIBLE else GONE
          binding.label7.text = it.value
        }

        else -> {}
      }
    }
  }

  /**
   * The base class handles the location first, then label5 is written so it shows the label only
   * once. For example, "Main St" becomes the location label joined to "Main St" by the item
   * format, while text that already contains the label is used as it stands.
   */
  override fun setLocation(location: String) {
    super.setLocation(location)
    val locationText = context.getString(R.string.pzsjdk_app_w_a_p)
    if (location.contains(locationText)) {
      binding.label5.text = location
    } else {
      binding.label5.text = context.getString(
        R.string.watermark_item_format,
        locationText, location
      )
    }
  }

  /**
   * SimpleDateFormat.format accepts the Long as a Number of epoch milliseconds and uses the
   * default locale for the weekday name.
   */
  override fun setTime(time: Long) {
    binding.label1.text = context.getString(
      R.string.watermark_item_format,
      context.getString(R.string.watermark_prefix),
      java.text.SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(time)
    )
  }

  override fun getViewBinding(): ConstraintTextGridBinding {
    // Inflates with attachToParent true, so the grid layout is added as a child of this view.
    return ConstraintTextGridBinding.inflate(LayoutInflater.from(context), this, true)
  }

}
