/*
 * Shows a dialog that the user cannot cancel. Its colors and drawables come from styled attributes
 * resolved against RenewalManagerActivity.cancelRenewalDialogTheme, with built-in defaults as
 * fallback. onCreate reads the attributes, applies them to the top image, the content text and two
 * buttons, and wires the buttons' click listeners. show refuses to display for a finishing or
 * destroyed activity and swallows a bad window token.
 */
package ui.renewal

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.subscribe.ui2.FragmentAction
import app.ui.click.ViewClickListener
import com.base.subscribe.R
import com.base.subscribe.module.renewal.RenewalManagerActivity

internal class CancelRenewalDialog(internal val ctx: Context, internal val onCancel: FragmentAction) : Dialog(ctx, R.style.AppDialog) {

    /**
     * Defaults used when the theme cannot be read; onCreate overwrites them from the styled
     * attributes.
     */
    private var topBackground: Drawable? = null
    private var contentColor: Int = Color.BLACK
    private var buttonBackground: Drawable? = null
    private var buttonTextColor: Int = Color.BLACK
    private var bottomTextColor: Int = Color.BLACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_auto_renewal_layout)
        // Back presses and outside touches do not close it, so only the buttons can.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        var typedArray = context?.theme?.obtainStyledAttributes(RenewalManagerActivity.cancelRenewalDialogTheme, R.styleable.CancelRenewalDialog)
        typedArray?.apply {
            // Missing drawable attributes fall back to solid blue.
            topBackground = getDrawable(R.styleable.CancelRenewalDialog_topBackground) ?: ColorDrawable(Color.BLUE)
            contentColor = getColor(R.styleable.CancelRenewalDialog_contentColor, Color.BLACK)
            buttonBackground = getDrawable(R.styleable.CancelRenewalDialog_buttonBackground) ?: ColorDrawable(Color.BLUE)
            buttonTextColor = getColor(R.styleable.CancelRenewalDialog_buttonTextColor, Color.WHITE)
            bottomTextColor = getColor(R.styleable.CancelRenewalDialog_bottomTextColor, Color.BLACK)
        }
        // Recycled once all values are copied into fields.
        typedArray?.recycle()

        findViewById<AppCompatImageView>(R.id.top_background).apply {
            setImageDrawable(topBackground)
        }
        findViewById<AppCompatTextView>(R.id.tv_content).apply {
            setTextColor(contentColor)
        }

        findViewById<AppCompatTextView>(R.id.cancel).apply {
            background = buttonBackground
            setTextColor(buttonTextColor)
            // Kind 0 makes DialogActionListener dismiss this dialog.
            setOnClickListener(DialogActionListener(0, this@CancelRenewalDialog))
        }

        findViewById<AppCompatTextView>(R.id.renewal_cancel).apply {
            setTextColor(bottomTextColor)
            setOnClickListener(ViewClickListener(1, this@CancelRenewalDialog))
        }
    }

    override fun show() {
        var think = false
        // Showing the dialog for a finishing or destroyed activity is skipped entirely.
        if (ctx is Activity) {
            val activity = ctx as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                think = true
            }
        }

        if (think) {
            return
        }

        // BadTokenException is swallowed, so show does nothing when the window cannot attach.
        try {
            super.show()
        } catch (ex: WindowManager.BadTokenException) {
            /* ignore window token problem */
        }
    }

}
