/*
 * Shows a full-screen spinner with a transparent background and no dim while the picker loads. The
 * image rotates with a linear interpolator from window attach until detach. Each show posts
 * hideRunnable to run after 30000 ms, and dismiss removes it, so a dismissed dialog leaves no
 * pending callback.
 */
package app.picker

import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import app.pay.ui.TaskRunnable
import app.ui.binding.FramedImageBinding
import app.ui.dialog.BaseDialog
import com.torravia.cammark.R
import com.torravia.cammark.picker.MediaPickerActivity

class LoadingDialog(context: MediaPickerActivity) : BaseDialog(context) {
    
    private val viewBinding by lazy { FramedImageBinding.inflate(layoutInflater) }  
    
    /**
     * Handler() with no looper binds to the calling thread's looper, so handler must first be used
     * on a thread that has one, such as the main thread.
     */
    private val handler by lazy { Handler() }
    
    private val loadingAnim by lazy { AnimationUtils.loadAnimation(context, R.anim.pzsjdk_ui_rotate_anim).apply { interpolator = LinearInterpolator() } }
    
    private val hideRunnable = TaskRunnable(2, this)

    init {
        setContentView(viewBinding.rootView)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.attributes?.apply {
            dimAmount = 0f
        }
    }

    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacks(hideRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewBinding.imageView.startAnimation(loadingAnim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.imageView.clearAnimation()
    }

    override fun show() {
        super.show()
        handler.postDelayed(hideRunnable, 30000L)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
