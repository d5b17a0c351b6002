/*
 * Builds the photo-mode option bar from layout_action_item_options and wires each group of views
 * to its own click handler. The shutter icon goes through the default debounced click helper and
 * reports to onShotOptionsListener.onShot. The watermark, action, switch and restore groups are
 * handled by separate listener objects that each receive this view.
 */
package com.torravia.cammark.home.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import camera.ui.ShotOptionsListener
import app.common.setDefaultDebouncedClickListener as clicks
import com.torravia.cammark.R
import app.common.setClickListenerForGroup
import app.ui.binding.GroupedItemBinding
import filter.ActionClickListener
import app.subscribe.dialogs.SwitchClickListener
import app.pay.dialog.MiscClickListener
import restore.RestoreClickListener

class ShotOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    val binding: GroupedItemBinding

    /**
     * Left null until a caller sets it, and shutter taps before then do nothing.
     */
    var onShotOptionsListener: ShotOptionsListener? = null

    init {
        inflate(context, R.layout.layout_action_item_options, this)
        binding = GroupedItemBinding.bind(this)

        // 水印
        binding.groupWatermark.setClickListenerForGroup(MiscClickListener(this, 2))
        binding.group.setClickListenerForGroup(ActionClickListener(1, this))
        binding.groupSwitch.setClickListenerForGroup(SwitchClickListener(this, 2))
        binding.ivShutter.clicks {
            onShotOptionsListener?.onShot()
        }
        // 一键恢复
        binding.groupRestore.setClickListenerForGroup(RestoreClickListener(1, this))

        binding.labelGroupFourth.paint.isFakeBoldText = true
        binding.labelGroupFirst.paint.isFakeBoldText = true
        binding.labelGroupThird.paint.isFakeBoldText = true
        binding.labelGroupSecond.paint.isFakeBoldText = true
    }
}
