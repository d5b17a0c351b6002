/*
 * Builds and renders a seven-part stats watermark on top of BaseWatermarkView. createWatermarkInfo
 * produces the parts in a fixed order: time millis, work area, work content, work manager,
 * location, remark, screen water. initViews reads parts 0 to 5 by those indexes into the time rows
 * and secondText to sixthText, so the two methods must keep the same order. applyWatermarkInfo
 * instead matches parts by type, while setTime and setLocation rewrite single rows.
 */
package app.watermark2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.StatsPanelBinding
import com.torravia.cammark.R
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date

/**
 * mode defaults to COMPLETE, and only SIMPLE changes the layout in initViews; the time argument is
 * passed straight to the base class.
 */
class WatermarkView5 constructor(
    context: Context,
    time: Long,
    mode: WatermarkMode =
        WatermarkMode.COMPLETE,
 
) : BaseWatermarkView<StatsPanelBinding>(context, time = time, mode = mode) {
	
    var time: Long? = null

    /**
     * Prefixes text with the label for its type through watermark_format; Time uses the m_time2
     * label, and every type without its own branch, Remark included, falls to the remark label.
     */
    override fun formatItem(propertyType: PropertyType, text: String): String {
        return when (propertyType) {

            PropertyType.Time -> {
				context.getString(R.string.watermark_format, context.getString(R.string.m_time2), text)
            }

            PropertyType.Location -> {
				context.getString(R.string.watermark_format, context.getString(R.string.pzsjdk_app_w_a_p), text)
            }

            PropertyType.WorkContent -> {
				context.getString(R.string.watermark_format, context.getString(R.string.pzsjdk_app_w_c_c_p), text)
            }

            PropertyType.WorkArea -> {
				context.getString(R.string.watermark_format, context.getString(R.string.pzsjdk_app_w_c_a_p), text)
            }

            PropertyType.WorkManager -> {
				context.getString(R.string.watermark_format, context.getString(R.string.pzsjdk_app_w_c_m_p), text)
            }

			PropertyType.ScreenWater -> {
				context.getString(R.string.watermark_format, context.getString(R.string.pzsjdk_screen_water), text)
			}

            else -> {
				context.getString(R.string.watermark_format, context.getString(R.string.pzsjdk_app_w_r_p), text)
            }
        }
    }

    /**
     * Returns the bare label for a type without any value; Time and any other unlisted type get an
     * empty string.
     */
    override fun getItemText(propertyType: PropertyType): String {
        return when (propertyType) {
			
            PropertyType.Location -> {
				context.getString(R.string.pzsjdk_app_w_a_p)
            }
			
            PropertyType.WorkContent -> {
				context.getString(R.string.pzsjdk_app_w_c_c_p)
            }
			
            PropertyType.WorkArea -> {
				context.getString(R.string.pzsjdk_app_w_c_a_p)
            }
			
            PropertyType.WorkManager -> {
				context.getString(R.string.pzsjdk_app_w_c_m_p)
            }

            PropertyType.Remark -> {
				context.getString(R.string.pzsjdk_app_w_r_p)
            }

			PropertyType.ScreenWater -> {
				context.getString(R.string.pzsjdk_screen_water)
			}	
				
            else -> {
				""
            }
        }
    }

    override fun initViews() {
       
		// In SIMPLE mode rows are stretched to full width and cut to one line with a trailing
		// ellipsis, so long values cannot wrap; seventhText keeps its layout params and only gets
		// the line limit and ellipsis. One params object is shared by all five views.
		if (mode == WatermarkMode.SIMPLE) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            binding.fifthText.layoutParams = params
            binding.secondText.layoutParams = params
            binding.thirdText.layoutParams = params
			binding.fourthText.layoutParams = params
            binding.sixthText.layoutParams = params
			
            binding.seventhText.maxLines = 1

            binding.fifthText.maxLines = 1
            binding.secondText.maxLines = 1
            binding.thirdText.maxLines = 1
			binding.fourthText.maxLines = 1
            binding.sixthText.maxLines = 1

            binding.seventhText.ellipsize = TextUtils.TruncateAt.END

            binding.fifthText.ellipsize = TextUtils.TruncateAt.END
            binding.secondText.ellipsize = TextUtils.TruncateAt.END
            binding.thirdText.ellipsize = TextUtils.TruncateAt.END
			binding.fourthText.ellipsize = TextUtils.TruncateAt.END
            binding.sixthText.ellipsize = TextUtils.TruncateAt.END
        }
		
		// seventhText shows only hours and minutes while firstText shows the full date, weekday and
		// time; both formats use the default locale and time zone.
		binding.seventhText.text = context.getString(
            R.string.watermark_modern_time,
            SimpleDateFormat("HH:mm").format(Date(watermarkInfo.parts[0].value.toLong()))
        )

        // parts[0].value must parse as a Long of epoch milliseconds, as createWatermarkInfo stores
        // it with time.toString(); any other text makes toLong throw NumberFormatException.
        binding.firstText.text = context.getString(
            R.string.watermark_format,
            context.getString(R.string.m_time2),
            SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(Date(watermarkInfo.parts[0].value.toLong()))
        )
		
		// Parts are read by position, so this relies on createWatermarkInfo's order: 1 work area,
		// 2 work content, 3 work manager, 4 location, 5 remark. Only fifthText gets its visibility
		// set here, from the part's shown flag.
		binding.secondText.text = watermarkInfo.parts[1].value
		binding.thirdText.text = watermarkInfo.parts[2].value
		binding.fourthText.text = watermarkInfo.parts[3].value
        binding.fifthText.text = watermarkInfo.parts[4].value
		binding.fifthText.visibility = if (watermarkInfo.parts[4].shown) View.VISIBLE else View.GONE
		
        binding.sixthText.text = watermarkInfo.parts[5].value	
		
    }

    override fun getViewBinding(): StatsPanelBinding {
        // The view is inflated with attachToRoot false and then added by hand, so it is attached
        // once and bind receives the stats_panel root itself.
        val view = LayoutInflater.from(context).inflate(R.layout.stats_panel, this, false)
        addView(view)
        return StatsPanelBinding.bind(view)
    }

    override fun getManualLocation(): String? {
        // Only when locationOverridden is set is the address label plus a full-width colon
        // stripped; removePrefix leaves the text whole when it does not start with exactly that
        // pair.
        return if (locationOverridden)
            binding.fifthText.text.toString().removePrefix(context.getString(R.string.pzsjdk_app_w_a_p) + "：")
        else
            null
    }

    override fun setLocation(location: String) {
        super.setLocation(location)
        // A location that already carries the address label is shown as-is, so passing back text
        // from fifthText does not get the label twice.
        if (location.contains(
                context.getString(
                    R.string.pzsjdk_app_w_a_p
                )
            )
        ) {
			
            binding.fifthText.text = location
			
        } else {
            binding.fifthText.text = context.getString(
                R.string.watermark_format,
                context.getString(R.string.pzsjdk_app_w_a_p),
                location
            )
        }
    }

	
    override fun onLocationChanged(locationVisible: Boolean) {
        // Only toggles visibility, and GONE also frees the row's space; the text stays as the last
        // setLocation or initViews left it.
        binding.fifthText.visibility = if(locationVisible) View.VISIBLE else View.GONE
    }

	
    /**
     * Rewrites both time rows from the given millis with the same patterns as initViews, passing
     * the Long to SimpleDateFormat.format as a Number. watermarkInfo.parts[0] is left unchanged,
     * so a later initViews would show the stored time again.
     */
    override fun setTime(time: Long) {
        binding.seventhText.text = context.getString(
            R.string.watermark_modern_time,
            SimpleDateFormat("HH:mm").format(time)
        )

        binding.firstText.text = context.getString(
            R.string.watermark_format,
            context.getString(R.string.m_time2),
            SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(time)
        )
    }
	
	

    override fun applyWatermarkInfo(watermarkInfo: WatermarkInfo) {
        this.watermarkInfo = watermarkInfo
        // Parts are matched by type, not index, so their order does not matter here. Time only
        // switches firstText's visibility and keeps its text, seventhText is never touched, and
        // ScreenWater or any other type falls to the empty else branch.
        watermarkInfo.parts.forEach {
            when(it.type) {

				PropertyType.Time -> {
                    binding.firstText.visibility = if (it.shown) View.VISIBLE else View.GONE
                }
				
					
				PropertyType.WorkArea -> {
                    binding.secondText.visibility = if (it.shown) View.VISIBLE else View.GONE
                    binding.secondText.text = it.value
                }
                PropertyType.WorkContent -> {
                    binding.thirdText.visibility = if (it.shown) View.VISIBLE else View.GONE
                    binding.thirdText.text = it.value
                }
				PropertyType.WorkManager -> {
                    binding.fourthText.visibility = if (it.shown) View.VISIBLE else View.GONE
                    binding.fourthText.text = it.value
                }				
				
                PropertyType.Remark -> {
                    binding.sixthText.visibility = if (it.shown) View.VISIBLE else View.GONE
                    binding.sixthText.text = it.value
                }
				
                PropertyType.Location -> {

                    // Location goes through setLocationWithFlag instead of setting fifthText
                    // directly, so the shown flag is handled together with the text.
                    setLocationWithFlag(it.value,it.shown)

                }
					
				else -> {
				}	
            }
        }
		
    }
	
	
	
	
    override fun createWatermarkInfo(time: Long): WatermarkInfo {

        // The email value from AppPreferences is null when getInstance returns null or email is
        // unset. That null both selects the no-location text below and hides the location part.
        val savedLocation = AppPreferences
            .getInstance(context = context)
        ?.email

        // Placeholder text is shown when no location is stored
        val location = savedLocation
            ?: context.getString(R.string.pzsjdk_app_n_l_p)

        // Parts are inserted at explicit indexes 0 to 6, each at the list's current end, so each
        // index equals insertion order. Skipping one would throw IndexOutOfBoundsException, and
        // reordering would shift the positions initViews reads.
        val charSequence: MutableList<WatermarkProperty> =
            mutableListOf<WatermarkProperty>()
			
	
			
		// Time is stored as the millisecond count in text form, which initViews parses back with
		// toLong.
		charSequence.add(
            index = 0,
            element = WatermarkProperty(
                type = PropertyType.Time,
                value = time.toString()
            )
        )
			

        // The default value passes the label twice into m_watermark_common2, and the same pattern
        // repeats for work content and work manager.
        val string = context.getString(R.string.pzsjdk_app_w_c_a_p)
        charSequence.add(
            index = 1,
            element = WatermarkProperty(
                type = PropertyType.WorkArea,
                value = context.getString(
                    R.string.m_watermark_common2,
                    string,
                    string
                )
            )
        )

        val string1 = context.getString(R.string.pzsjdk_app_w_c_c_p)
        charSequence.add(
            index = 2,
            element = WatermarkProperty(
                type = PropertyType.WorkContent,
                value = context.getString(
                    R.string.m_watermark_common2,
                    string1,
                    string1
                )
            )
        )

        val string2 = context.getString(R.string.pzsjdk_app_w_c_m_p)
        charSequence.add(
            index = 3,
            element = WatermarkProperty(
                type = PropertyType.WorkManager,
                value = context.getString(
                    R.string.m_watermark_common2,
                    string2,
                    string2
                )
            )
        )
		
        // Location shows the label with either the stored value or the no-location text, but it is
        // visible only when a value was stored.
        val stringbs = context.getString(R.string.pzsjdk_app_w_a_p)
        charSequence.add(
            index = 4,
            element = WatermarkProperty(
                type = PropertyType.Location,
                value = context.getString(
                    R.string.watermark_format,
                    stringbs,
                    location
                ),
                shown = savedLocation != null
            )
        )

        charSequence.add(
            index = 5,
            element = WatermarkProperty(
                type = PropertyType.Remark,
                value = context.getString(
                    R.string.watermark_format,
                    context.getString(R.string.pzsjdk_app_w_r_p),
                    context.getString(R.string.pzsjdk_app_w_r_d)
                )
            )
        )

        // ScreenWater is hidden by default, and nothing in this class displays it: initViews reads
        // no index past 5, and applyWatermarkInfo skips this type.
        charSequence.add(
            index = 6,
            element = WatermarkProperty(
                type = PropertyType.ScreenWater,
                value = context.getString(
                    R.string.watermark_format,
                    context.getString(R.string.pzsjdk_screen_water),
                    context.getString(R.string.pzsjdk_screen_water_hint)
                ),
				
                shown = false
            )
			
        )

        // Type 1 is the key this watermark's records are stored under; the parts list alone gives the
        // indexes read elsewhere.
        return WatermarkInfo(
            type = 1,
			
			
            part = charSequence
        )
    }
}
