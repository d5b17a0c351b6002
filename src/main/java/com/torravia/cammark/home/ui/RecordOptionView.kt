package com.torravia.cammark.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import camera.ui.CameraUiListener
import com.torravia.cammark.R
import common.setClickListenerForGroup
import common.setDebouncedClickListener
import app.ui.binding.GroupedLabelBinding
import record.RecordSwitchClick
import record.RecordWatermarkClick

/**
 * Record视图操作选择视图
 */
class RecordOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private var paused = false
    var recording = false

    /**
     * Assigned once in init right after inflating, so every click handler below can use the
     * inflated children.
     */
    val binding: GroupedLabelBinding

    var onRecordOptionListener: CameraUiListener? = null

    init {
        inflate(context, R.layout.layout_record_option, this)
        binding = GroupedLabelBinding.bind(this)

        // 水印设置
        binding.groupWatermark.setClickListenerForGroup(RecordWatermarkClick(this, 1))
        binding.groupSwitch.setClickListenerForGroup(RecordSwitchClick(1, this))


        // Clicks within 1000 ms of the last one are dropped, so a double tap cannot open both the
        // panel and the sheet.
        binding.ivShutter.setDebouncedClickListener(clickInternal = 1000) {
            // Nothing in this class sets recording, so it stays false here and the panel branch is
            // the one taken.
            if (!recording) {
                onRecordOptionListener?.showPanel(RecordOptionResetAction(this))
            } else {
                onRecordOptionListener?.showSheet(RecordOptionResumeAction(this, context))
            }
        }


        // One handler serves every view in groupPause, so the icon, the label and paused change
        // together whichever member is tapped.
        val onClick = { _: View ->
            if (!paused) {
                onRecordOptionListener?.run {
                    onBack()
                }
                binding.ivLabelGroupFirst.setImageResource(R.drawable.ic_action_start)
                binding.labelGroupFirst.text = context.getString(R.string.start_recording)
            } else {
                onRecordOptionListener?.run {
                    onDestroyView()
                }
                binding.ivLabelGroupFirst.setImageResource(R.drawable.ic_action_pause)
                binding.labelGroupFirst.text = context.getString(R.string.pause_recording)
            }
            paused = !paused
        }
        // Each member of the group gets its own 300 ms debounced listener, so taps on two members
        // in quick succession are filtered separately.
        binding.groupPause.referencedIds.forEach {
            val target: View = binding.groupPause.rootView.findViewById(it)
            target.setDebouncedClickListener(
                clickInternal = 300,
                onClick = onClick
            )
        }


        binding.labelGroupThird.paint.isFakeBoldText = true
        binding.labelGroupSecond.paint.isFakeBoldText = true
        binding.labelGroupFirst.paint.isFakeBoldText = true
    }
}
