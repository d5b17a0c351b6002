/*
 * A card-based title bar that inflates its toolbar layout into itself and offers setters for the
 * title, back button, right image button and status bar strip. Inflation happens on first binding
 * access, and the init block forces that access, so every setter works right after construction.
 * The constructor needs a non-null AttributeSet.
 */
package com.global.pay.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.common.pay.R
import databinding.PayToolbarBinding

@SuppressLint("ViewConstructor")
class AIToolBar (private val context: Context, attrs: AttributeSet) : CardView(context,attrs,0) {
    /**
     * Inflates the layout with this card as parent, then binds to the children now attached; both
     * steps run only once, on first access.
     */
    private val viewBindingLazy = lazy {
        LayoutInflater.from(context).inflate(R.layout.pzsjdk_pay_toolbar_layout,this)
        PayToolbarBinding.bind(this)
    }
    private val viewBinding by viewBindingLazy
    var backClickListener: ((View)->Unit)? = null
    companion object {
        private const val DEFAULT_STYLE = 0
    }

    init {
        // Zero elevation removes the card's shadow.
        cardElevation = 0f
        // The lambda reads backClickListener at click time, so a listener set later through
        // setBackListener still takes effect without rebinding.
        viewBinding.titleBarBack.setOnClickListener {
            backClickListener?.invoke(it)
        }
    }
    /**
     * 设置title显示的文本
     */
    fun setTitle(@StringRes titleRes: Int) {
        viewBinding.titleBarTitle.setText(titleRes)
    }
    fun setTitleColor(color:Int){
        viewBinding.titleBarTitle.setTextColor(color)
    }
    /**
     * 设置title显示的文本
     */
    fun setTitle(title: String?) {
        // A null title clears the text instead of keeping the previous one.
        viewBinding.titleBarTitle.text = title ?: ""
    }
    /**
     * 设置title显示的文本字体
     */
    fun setTitleTypeFace(typeface: Typeface) {
        viewBinding.titleBarTitle.typeface = typeface
    }
    /**
     * 设置右边图片按钮的icon，当图片按钮设置是可见的才有用
     */
    fun setRightButtonImage(@DrawableRes res: Int) {
        viewBinding.titleBarBtn.setImageResource(res)
    }
    /**
     * 设置返回按钮的icon
     */
    fun setBackBtnImage(@DrawableRes res: Int) {
        viewBinding.titleBarBack.setImageResource(res)
    }

    /**
     * 设置右边图片按钮可见性
     */
    fun setRightButtonVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        viewBinding.titleBarBtn.visibility = if (visible) VISIBLE else GONE
    }
    fun setBackBtnVisible(visible: Boolean) {
        viewBinding.titleBarBack.visibility = if (visible) VISIBLE else GONE
    }
    /**
     * 设置右边图片按钮的点击事件，当图片按钮设置是可见的才有用
     */
    fun setRightButtonListener(clickListener: OnClickListener?) {
        // The same listener goes to the button and its container, so taps on either area fire it;
        // passing null clears both.
        viewBinding.titleBarBtn.setOnClickListener(clickListener)
        viewBinding.titleRightBtnContainer.setOnClickListener(clickListener)
    }

    fun setBackListener(backClickListener: ((View)-> Unit)?){
        this.backClickListener = backClickListener
    }
    /**
     * 设置右边图片按钮启用状态
     */
    fun setRightButtonEnabled(enabled: Boolean) {
        // Only the button's enabled state changes; the container is left as it is.
        viewBinding.titleBarBtn.isEnabled = enabled
    }

    fun setStatusBarColor(color: Int) {
        viewBinding.spaceStatusbar.setBackgroundColor(color)
    }
}
