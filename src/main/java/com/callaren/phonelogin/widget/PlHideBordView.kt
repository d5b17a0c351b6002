/*
 * Hides the soft keyboard when a touch-down lands outside every EditText in the llInputArea group.
 * On each ACTION_DOWN, the view compares the touch's raw screen coordinates with each EditText's
 * on-screen bounds, and only if none contains the touch and the keyboard height is above zero does
 * it ask InputMethodManager to hide the keyboard. The event is always passed on to the normal
 * FrameLayout dispatch afterwards, so taps still reach their targets.
 */
package com.callaren.phonelogin.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import app.subscribe.ui2.CommonUtils as ViewUtils
import com.callaren.phonelogin.R
import phonelogin.ui.LoginLogger

class PlHideBordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val tag = "PlHideBordView"
    /**
     * The input group found in onFinishInflate; while it is null, touches get no keyboard
     * handling.
     */
    private var mChild: ViewGroup? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val isActivity = context is Activity
        LoginLogger.logError(tag, "context is activity?:${isActivity}")
        LoginLogger.logError(tag, "mChild : $mChild")
        // An Activity context is required for the window, currentFocus and the input method
        // service used below.
        if (!isActivity) return super.dispatchTouchEvent(ev)
        if (mChild == null) return super.dispatchTouchEvent(ev)

        if (ev?.action == MotionEvent.ACTION_DOWN) {
            var isHideBoard = true
            // Only direct children of mChild are scanned for EditText instances.
            for (index in 0 until mChild!!.childCount) {
                val child = mChild!!.getChildAt(index)
                if (child is EditText) {
                    val location = intArrayOf(0, 0)
                    child.getLocationOnScreen(location)
                    val numLeft = location[0]
                    val numTop = location[1]
                    LoginLogger.logDebug(tag, "location:$location")
                    val numBottom = numTop + child.height
                    // Example: an EditText at screen (100, 400) sized 300x60 contains touches with
                    // rawX strictly between 100 and 400 and rawY strictly between 400 and 460. A
                    // touch at rawX 100 counts as outside, so the keyboard is hidden.
                    val numRight = numLeft + child.width
                    // Screen coordinates are compared with ev.rawX and ev.rawY, which are also
                    // screen coordinates.
                    // Edges are exclusive.
                    if (ev.rawX > numLeft && ev.rawX < numRight && ev.rawY > numTop && ev.rawY < numBottom) {
                        isHideBoard = false
                    }
                }
            }
            LoginLogger.logError(tag, "isHideBoard:$isHideBoard")
            if (isHideBoard) {
                (context as? Activity)?.let {
                    // Checking the keyboard height first means the input method service is called
                    // only while a keyboard is showing.
                    if (ViewUtils.getKeyboardHeight(it.window) > 0) {
                        //隐藏软键盘
                        val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        val view = it.currentFocus
                        // The focused view supplies the window token; with nothing focused, the
                        // keyboard is left as it is.
                        if (view != null && imm != null) {
                            imm.hideSoftInputFromWindow(view.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
            }
        }
        // Reached on every path, so the touch is dispatched normally whether or not the keyboard
        // was hidden.
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looked up after inflation, because the child views exist only from this point.
        mChild = findViewById(R.id.llInputArea)
    }


}
