package com.tools.pay

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The pay SDK's message dialog: a message on a card with up to two buttons, built in code. A button
 * shows once its text is set; a tap runs its listener, if any, and closes the dialog. A tap on the
 * dimmed area around the card cancels it.
 */
class PayActionHelper(context: Activity) : Dialog(context) {

    companion object {
        /** Dimmed area around the card. */
        @JvmStatic
        fun handleClick(helper: PayActionHelper, v: View) {
            // cancel rather than dismiss, so a cancel listener set on the dialog also fires.
            helper.cancel()
        }

        /** Negative button. */
        @JvmStatic
        fun handleOptionClick(helper: PayActionHelper, v: View) {
            // The listener runs before the dialog closes; without one the tap only closes it.
            helper.negativeListener?.invoke(v)
            helper.dismiss()
        }

        /** Positive button. */
        @JvmStatic
        fun handleViewClick(helper: PayActionHelper, v: View) {
            helper.positiveListener?.invoke(v)
            helper.dismiss()
        }
    }

    private val messageView = TextView(context)
    private val positiveView = TextView(context)
    private val negativeView = TextView(context)
    private var positiveListener: ((View) -> Unit)? = null
    private var negativeListener: ((View) -> Unit)? = null

    init {
        // 20 dp in pixels; the card is 14 of these, 280 dp, wide.
        val pad = (context.resources.displayMetrics.density * 20).toInt()
        messageView.textSize = 16f
        messageView.setTextColor(Color.DKGRAY)
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        // Negative is added first, so it sits left of positive; both are pushed to the end of the
        // row.
        for (button in listOf(negativeView, positiveView)) {
            button.textSize = 15f
            // The start padding keeps the two buttons apart.
            button.setPadding(pad, pad / 2, 0, 0)
            button.visibility = View.GONE
            buttons.addView(button)
        }
        negativeView.setTextColor(Color.GRAY)
        positiveView.setTextColor(ContextCompat.getColor(context, R.color.pay_color_primary))
        positiveView.setOnClickListener { handleViewClick(this, it) }
        negativeView.setOnClickListener { handleOptionClick(this, it) }

        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        card.setBackgroundColor(Color.WHITE)
        card.setPadding(pad, pad, pad, pad)
        // Clickable, so taps on the card do not reach the dimmed area behind it.
        card.isClickable = true
        card.addView(messageView)
        card.addView(buttons, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        val root = FrameLayout(context)
        // Black at 50% opacity.
        root.setBackgroundColor(0x80000000.toInt())
        root.addView(card, FrameLayout.LayoutParams(pad * 14, WRAP_CONTENT, Gravity.CENTER))
        root.setOnClickListener { handleClick(this, it) }
        setContentView(root)
        window?.run {
            // Clear window and full-screen layout, so only the root's dim shows and outside taps
            // land on the root.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    /**
     * A null message shows an empty line.
     */
    fun setMessage(message: String?): PayActionHelper {
        messageView.text = message
        return this
    }

    /**
     * A second call replaces both the text and the listener.
     */
    fun setPositiveButton(text: String, listener: ((View) -> Unit)?): PayActionHelper {
        positiveView.text = text
        positiveView.visibility = View.VISIBLE
        positiveListener = listener
        return this
    }

    fun setNegativeButton(text: String, listener: ((View) -> Unit)?): PayActionHelper {
        negativeView.text = text
        negativeView.visibility = View.VISIBLE
        negativeListener = listener
        return this
    }
}
