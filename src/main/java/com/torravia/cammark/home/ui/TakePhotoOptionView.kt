/*
 * Photo-mode control bar that inflates its layout into itself and binds it. It then wires the
 * watermark, filter, reverse and album groups to separate click listeners, each built with this
 * view. The shutter icon instead calls the optionListener's preview-stop callback, which does
 * nothing while no listener is assigned.
 */
package com.torravia.cammark.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.setClickListenerForGroup
import app.common.setDebouncedClickListener
import app.listeners.KeyCallbackClickListener
import app.listeners.SwitchClickListener
import app.subscribe.ui.ActionClickListener
import app.subscribe.ui.SecondaryClickListener
import app.ui.binding.ImageItemBinding
import camera.ui.ShutterListener
import com.torravia.cammark.R

class TakePhotoOptionView : ConstraintLayout {

    companion object {
        const val INITIAL_STATE = 0
    }

    val binding: ImageItemBinding

    var optionListener: ShutterListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.item_take_photo_option, this)
        // The binding has to be created after inflation, because bind looks up the child views
        // that inflate has just attached.
        binding = ImageItemBinding.bind(this)
        binding.groupWatermark.setClickListenerForGroup(ActionClickListener(4, this))
        // Shutter clicks are debounced for two seconds
        binding.iconView.setDebouncedClickListener(2000L) {
            optionListener?.onPreviewStop()
        }

        binding.groupFilter.setClickListenerForGroup(SecondaryClickListener(4, this))
        binding.groupReverse.setClickListenerForGroup(SwitchClickListener(4, this))
        binding.groupPhotoAlbum.setClickListenerForGroup(KeyCallbackClickListener(this, 4))

        // All four text labels get fake bold through their paint rather than a bold typeface.
        binding.textSecond.paint.isFakeBoldText = true
        binding.textFourth.paint.isFakeBoldText = true
        binding.textFirst.paint.isFakeBoldText = true
        binding.textThird.paint.isFakeBoldText = true

    }

    /**
     * Returns the same view that carries the debounced shutter click.
     */
    fun getIvShutter(): View {
        return binding.iconView
    }

}
