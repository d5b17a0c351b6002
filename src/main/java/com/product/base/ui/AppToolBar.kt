/*
 * A card-style title bar that shows app_toolbar_layout, which is inflated into the card the first
 * time any member reads the binding, and init does that read. The card background comes from the
 * AppToolBar_toolbar_bg attribute and falls back to white when the attribute is absent. Each
 * setter forwards to one bound view: the back button, the title text, the right button and its
 * container, or the status-bar spacer. Taps on the back button go through backClickListener, so a
 * listener assigned after construction still takes effect.
 */
package com.product.base.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.product.base.R
import databinding.AppToolbarLayoutBinding
import app.common.StatusBarUtils

class AppToolBar(
        context: Context,
        attrs: AttributeSet) : CardView(context, attrs, 0) {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Inflating with this as the root attaches the layout's children to the card, and bind then
     * looks those child views up inside the card.
     */
    private val viewBinding: AppToolbarLayoutBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.app_toolbar_layout, this)
        AppToolbarLayoutBinding.bind(this)
    }

    var backClickListener: ((View) -> Unit)? = null

    private var toolbarBgColor: Int = Color.WHITE

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AppToolBar, DEFAULT_FLAG, DEFAULT_FLAG)
            toolbarBgColor = a.getColor(R.styleable.AppToolBar_toolbar_bg, Color.WHITE)
        }
        setCardBackgroundColor(toolbarBgColor)

        // The lambda reads backClickListener at tap time rather than capturing it here, so when
        // the field is null a tap does nothing.
        viewBinding.titleBarBack.setOnClickListener {
            backClickListener?.invoke(it)
        }

    }


    /* --------------------------------------------------------------------------------------------
    Mutators
     --------------------------------------------------------------------------------------------*/

    fun applyStatusBarHeight() {
        // The spacer gets the device's status-bar height, which lets the toolbar content sit below
        // the status bar.
        viewBinding.spaceStatusbar.layoutParams.height = StatusBarUtils.getStatusBarHeight(context)
    }


    fun setBackBtnImage(res: Int) {
        viewBinding.titleBarBack.setImageResource(res)
    }

    fun setBackBtnVisible(visible: Boolean) {
        viewBinding.titleBarBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackListener(backClickListener: ((View) -> Unit)?) {
        this.backClickListener = backClickListener
    }


    fun setRightButtonEnabled(enabled: Boolean) {
        viewBinding.titleBarBtn.isEnabled = enabled
    }

    fun setRightButtonImage(res: Int) {
        viewBinding.titleBarBtn.setImageResource(res)
    }

    /**
     * The same listener is set on both the image button and its container, so a tap on either area
     * fires it, and passing null clears both.
     */
    fun setRightButtonListener(clickListener: View.OnClickListener?) {
        viewBinding.titleBarBtn.setOnClickListener(clickListener)
        viewBinding.titleRightBtnContainer.setOnClickListener(clickListener)
    }

    fun setRightButtonVisible(visible: Boolean) {
        viewBinding.titleBarBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStatusBarColor(color: Int) {
        viewBinding.spaceStatusbar.setBackgroundColor(color)
    }

    fun setTitle(@StringRes titleRes: Int) {
        viewBinding.titleBarTitle.setText(titleRes)
    }

    fun setTitleColor(color: Int) {
        viewBinding.titleBarTitle.setTextColor(color)
    }

    fun setTitleTypeFace(typeface: Typeface) {
        viewBinding.titleBarTitle.typeface = typeface
    }

    /**
     * A null title shows as empty text, so the previous title is not kept.
     */
    fun setTitle(title: String?) {
        viewBinding.titleBarTitle.text = title ?: ""
    }

}
