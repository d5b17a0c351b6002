/*
 * Shows a full-width, non-cancelable success dialog with a title, a confirm button and a looping
 * Lottie animation. Their colours, button background and animation file come from a theme style.
 * onCreate reads that style once into fields, so setThemeStyle has to be called before the
 * fragment is created. onCreateDialog then applies those fields to the inflated views. showDialog
 * stores the listener only in a field, not in the arguments, so a copy of the fragment that the
 * system rebuilds has no listener.
 */
package com.base.subscribe.module.product.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.listeners.SwitchClickListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.base.subscribe.R

/**
 * Shown after a lifetime VIP purchase; the confirm button closes it and then runs the listener
 * given to showDialog. Colours and animation come from the SubSuccessDialog theme style.
 */
@Keep
class ForeverVipBuySuccessDialog : DialogFragment() {
    /**
     * Set only by showDialog. A freshly created instance holds null, so its confirm button just
     * closes the dialog.
     */
    private var mListener: (() -> Unit)? = null

    /**
     * Read only in onCreate, so a later change does not reach a dialog that has already been
     * created.
     */
    @StyleRes
    private var themeStyle: Int = R.style.SubSuccessDialog
    /**
     * Replaced in onCreate when the style gives a non-blank value; a blank value such as "  "
     * keeps this default.
     */
    private var lottieRes = DEFAULT_BUTTON_LOTTIE
    private var titleColor: Int = Color.BLACK
    /**
     * Null until onCreate, which fills it with the style's drawable or, if the style has none, a
     * plain blue fill.
     */
    private var buttonBackground: Drawable? = null
    private var buttonTextColor: Int = Color.WHITE

    fun setThemeStyle(@StyleRes style: Int) {
        themeStyle = style
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window theme is fixed here; themeStyle only supplies the four attributes read below.
        setStyle(STYLE_NORMAL, R.style.SubDialogStyle)
        // With no context the block is skipped and every field keeps its default; recycle runs
        // after all four reads.
        context?.theme?.obtainStyledAttributes(themeStyle, R.styleable.SubSuccessDialog)?.apply {
            lottieRes = getString(R.styleable.SubSuccessDialog_lottieRes)?.takeIf { it.isNotBlank() } ?: DEFAULT_BUTTON_LOTTIE
            titleColor = getColor(R.styleable.SubSuccessDialog_titleColor, Color.BLACK)
            buttonBackground = getDrawable(R.styleable.SubSuccessDialog_buttonBackground) ?: ColorDrawable(Color.BLUE)
            buttonTextColor = getColor(R.styleable.SubSuccessDialog_buttonTextColor, Color.WHITE)
        }?.recycle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the confirm button closes it.
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        // The content must be set before the lookups below, or they find no views and the calls on
        // them fail.
        dialog.setContentView(R.layout.dialog_forever_vip_buy_success_layout)
        dialog.findViewById<TextView>(R.id.tv_title).setTextColor(titleColor)
        dialog.findViewById<AppCompatTextView>(R.id.tv_confirm).apply {
            setTextColor(buttonTextColor)
            background = buttonBackground
            // The listener receives this fragment, so a click can reach mListener through it.
            setOnClickListener(SwitchClickListener(1, this@ForeverVipBuySuccessDialog))
        }
        dialog.findViewById<LottieAnimationView>(R.id.foreverVipBuySuccessLottie).apply {
            setAnimation(lottieRes)
            // The animation loops for as long as the dialog shows.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        dialog.window?.apply {
            setDimAmount(0.6f)
            setGravity(Gravity.CENTER)
            // Full screen width with wrapped height, centred over a 60% dim.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    fun showDialog(manager: FragmentManager, listener: () -> Unit) {
        // Showing after the state is saved would throw, and a showing dialog is not shown twice.
        if (manager.isStateSaved || dialog?.isShowing == true) {
            return
        }
        // Stored before show so the listener is ready when the button appears. A second call while
        // the dialog is showing returns above and keeps the first listener.
        mListener = listener
        show(manager, "ForeverVipBuySuccessDialog")
    }

    @Keep
    companion object {
        private const val DEFAULT_BUTTON_LOTTIE = "lottie_vip_bug_success.json"

        fun newInstance(): ForeverVipBuySuccessDialog {
            val fragment = ForeverVipBuySuccessDialog()
            // An empty arguments bundle; the dialog reads nothing from it.
            fragment.arguments = Bundle()
            return fragment
        }

        /** The confirm button: the dialog closes before the listener runs. */
        @JvmStatic
        fun handleViewClick(dialog: ForeverVipBuySuccessDialog, view: View?) {
            dialog.dismiss()
            dialog.mListener?.invoke()
        }
    }
}
