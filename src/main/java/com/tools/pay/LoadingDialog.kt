/*
 * Shows a non-cancelable spinner that turns once every two seconds and stops animating on stop. It
 * dismisses itself 30 seconds after start. Calling show while it is already showing restarts that
 * timer instead of showing again.
 */
package com.tools.pay

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.dialog.BaseDialog

class LoadingDialog(context: Context) : BaseDialog(context) {

  private val dialogView = ImageView(context).apply {
    setImageResource(R.drawable.pay_sdk_loading)
    setColorFilter(ContextCompat.getColor(context, R.color.pay_color_primary))
  }

  private val rotationAnimator =
    ObjectAnimator.ofFloat(dialogView, View.ROTATION, 0f, 360f).apply {
      duration = 2000
      interpolator = LinearInterpolator()
      repeatMode = ObjectAnimator.RESTART
      repeatCount = ObjectAnimator.INFINITE
    }

  private val dismissTask = Runnable { dismiss() }

  init {
    setContentView(dialogView)

    window?.run {
      setLayout(WRAP_CONTENT, WRAP_CONTENT)
      // A default ColorDrawable is transparent, so it replaces the window's background and only
      // the icon shows.
      setBackgroundDrawable(ColorDrawable())
      setWindowAnimations(0)
    }

    setCancelable(false)
    setCanceledOnTouchOutside(false)
  }

  override fun onStart() {
    super.onStart()
    rotationAnimator.start()
    MainHandlerHolder.handler.run {
      // Removing first keeps just one pending dismiss, so the 30-second limit counts from the
      // latest start.
      removeCallbacks(dismissTask)
      postDelayed(dismissTask, 30 * 1000L)
    }
  }

  override fun onStop() {
    super.onStop()
    rotationAnimator.cancel()
    // Cancelling here stops a pending auto-dismiss from firing after the dialog has already
    // closed.
    MainHandlerHolder.handler.removeCallbacks(dismissTask)
  }

  override fun show() {
    if (!isShowing) {
      super.show()
    } else {
      // The dialog is already visible, so only the 30-second timeout is restarted.
      MainHandlerHolder.handler.run {
        removeCallbacks(dismissTask)
        postDelayed(dismissTask, 30 * 1000L)
      }
    }
  }
}
