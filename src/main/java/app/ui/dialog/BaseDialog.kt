/*
 * Base dialog that inflates a common layout and exposes its inner container for subclasses to
 * fill. show does nothing when the owning activity is finishing or destroyed, and it swallows a
 * BadTokenException raised by a stale window.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import com.product.base.R
import com.torravia.cammark.BuildConfig

open class BaseDialog(context:Context, themeResId: Int = R.style.CustomDialog): Dialog(context, themeResId) {

    val container:ViewGroup
    init {
        // Block screenshots unless the debug flag is set
        if(!BuildConfig.DEBUG_LOG) window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.app_dialog)
        container = findViewById(R.id.ai_container)
    }

    /**
     * Declared final so subclasses cannot change back handling.
     */
    final override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun show() {
        val context = context
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {

        }
    }
}
