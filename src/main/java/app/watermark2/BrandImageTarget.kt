/*
 * Receives the brand bitmap that Glide decodes for a WatermarkView2 and sizes that view's icon to
 * it. It then swaps the selection placeholder for the icon and posts a Settings2 event with
 * enabled set to true. If the hosting context is a LoadingActivity, its loading indicator is
 * hidden once the bitmap is shown and shown again when Glide clears the target.
 */
package app.watermark2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import base.BaseActivity as LoadingActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.greenrobot.eventbus.EventBus

class BrandImageTarget(private val watermarkView: WatermarkView2) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        with(watermarkView) {
            binding.iconImage.visibility = View.VISIBLE
            // Images larger than the watermark's initial size are scaled down to fit it
            if (initWidth < resource.width || initHeight < resource.height) {
                // Landscape images are scaled so their width becomes half of initWidth, keeping
                // the aspect ratio. For example, initWidth 400 and a 1000x500 bitmap give scale
                // 0.2 and a 200x100 icon.
                if (resource.width > resource.height) {
                    val scale = initWidth * 0.5f / resource.width
                    binding.iconImage.layoutParams.apply {
                        width = (resource.width * scale).toInt()
                        height = (resource.height * scale).toInt()
                    }
                } else {
                    // Square or portrait images are scaled so their height becomes 80% of
                    // initHeight. For example, initHeight 200 and a 300x600 bitmap give scale
                    // about 0.267 and an 80x160 icon.
                    val scale = initHeight * 0.8f / resource.height
                    binding.iconImage.layoutParams.apply {
                        width = (resource.width * scale).toInt()
                        height = (resource.height * scale).toInt()
                    }
                }
            } else {
                binding.iconImage.layoutParams.apply {
                    width = resource.width
                    height = resource.height
                }
            }
            binding.selectIm.visibility = View.GONE
            binding.iconImage.setImageBitmap(resource)

            EventBus.getDefault().post(
                Settings2().apply {
                    enabled = true
                }
            )
            (context as? LoadingActivity)?.hideLoading()
        }
    }
    override fun onLoadCleared(placeholder: Drawable?) {
        (watermarkView.context as? LoadingActivity)?.showLoading()
    }
}
