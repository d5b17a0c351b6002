/*
 * Builds a styled dialog whose layout comes from a lazily inflated binding, shows the given title,
 * fixes the content width and wires click and dismiss listeners to handler objects that receive
 * this dialog. Outside debug-log builds the window is marked secure. The show override clears the
 * dismissed flag. It refuses to show when the owning activity is finishing or destroyed, and it
 * swallows a bad window token instead of crashing.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import app.common.ScreenUtils
import app.message.ClickDispatcher
import app.ui.binding.ConstraintTextImageBinding
import com.torravia.cammark.BuildConfig
import com.torravia.cammark.R

class ProgressDialog(
    context: Context,
    title: String,
    onAbandon: (() -> Unit)?,
    onDismiss: (() -> Unit)?
) : Dialog(context, R.style.ProgressDialogStyle) {

    companion object {
        private const val DEFAULT_STATE = 0
    }

    /**
     * Inflated on first access, which happens in init through setContentView, so every later use
     * sees the same view tree.
     */
    private val binding by lazy { ConstraintTextImageBinding.inflate(layoutInflater) }

    /**
     * Reset to false on every show call.
     */
    var dismissed = false

    init {
        // block screenshots unless the debug flag is set
        if (!BuildConfig.DEBUG_LOG)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )

        setContentView(binding.root)
        // Must follow setContentView: attaching the root gives it layout params, so reading them
        // earlier could be null.
        binding.root.layoutParams.width = ScreenUtils.dpToPx(context, 266.67f)

        binding.subtitle.text = title

        // The root layout routes taps to the abandon callback with state 0, while the icon uses a
        // dispatcher with code 1.
        binding.rootLayout.setOnClickListener(AbandonClickHandler(DEFAULT_STATE, this, onAbandon))
        binding.icon.setOnClickListener(ClickDispatcher(1, this))

        setOnDismissListener(DismissListener(this, onDismiss))
    }

    override fun show() {
        dismissed = false
        // The check runs only when the context is an Activity itself; other contexts go straight
        // to showing.
        val currentActivity = context
        if (currentActivity is Activity) {
            if (currentActivity.isFinishing || currentActivity.isDestroyed) {
                return  // activity is gone, skip showing
            }
        }

        try {
            super.show()
        } catch (_: WindowManager.BadTokenException) {
            // window token is no longer valid, avoid crash
        }
    }

}
