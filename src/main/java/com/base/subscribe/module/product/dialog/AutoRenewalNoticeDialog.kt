/*
 * A full-width dialog that back press and outside touches cannot cancel, so the user closes it
 * with the confirm button, which dismisses it. Its colours and drawables come from the style in
 * themeStyle: onCreate sets the content view, reads the style into private fields, widens the
 * window, and then setType copies those fields onto the views.
 */
package com.base.subscribe.module.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import com.base.subscribe.R
import app.subscribe.ui2.DialogBinding
import app.subscribe.ui2.setOnSafeClickListener

@Keep
class AutoRenewalNoticeDialog(context: Context) : Dialog(context, R.style.SubDialogStyle) {

    val viewBinding: DialogBinding by lazy { DialogBinding.inflate(layoutInflater) }

    private var background: Drawable? = null

    private var titleColor:Int = Color.BLACK
    private var contentColor:Int = Color.BLACK

    private var buttonBackground:Drawable? = null
    private var buttonTextColor:Int = Color.BLACK

    /**
     * Read in onCreate, so a new value must be set before the dialog is first shown.
     */
    @StyleRes
    var themeStyle: Int = R.style.AutoRenewalNoticeDialog

    private fun initThemeStyle(){
        context?.theme?.obtainStyledAttributes(themeStyle, R.styleable.AutoRenewalNoticeDialog)?.apply {

            // Absent attributes fall back to a white rounded background, black text, a blue button
            // and white button text.
            background = getDrawable(R.styleable.AutoRenewalNoticeDialog_background)?: AppCompatResources.getDrawable(context, R.drawable.bg_white_radius_16)

            titleColor = getColor(R.styleable.AutoRenewalNoticeDialog_titleColor, Color.BLACK)
            contentColor = getColor(R.styleable.AutoRenewalNoticeDialog_contentColor, Color.BLACK)

            buttonBackground = getDrawable(R.styleable.AutoRenewalNoticeDialog_buttonBackground)?: ColorDrawable(Color.BLUE)
            buttonTextColor = getColor(R.styleable.AutoRenewalNoticeDialog_buttonTextColor, Color.WHITE)

        }?.recycle()
    }

    private fun setType() {
        viewBinding.contentLayout.background = background
        viewBinding.tvTitle.setTextColor(titleColor)
        viewBinding.tvContent.setTextColor(contentColor)
        viewBinding.confirm.background = buttonBackground
        viewBinding.confirm.setTextColor(buttonTextColor)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initThemeStyle()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the attributes back is what applies the new width to the window.
            window?.attributes = this
        }
        // Must run after initThemeStyle, or the views get the field defaults instead of the style.
        setType()
        viewBinding.confirm.setOnSafeClickListener { dismiss() }
    }
}
