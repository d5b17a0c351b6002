/*
 * A blank view whose height is fixed to the device status bar height, so it can sit as a spacer
 * under the status bar. The height is read once, at construction. On API 30 and up it comes from
 * the status bar insets of the current window metrics, ignoring visibility. On older versions it
 * comes from the system's status_bar_height dimen resource. If the app context from SubInitManager
 * is null, or either lookup yields 0, a local default dimension is used instead. onMeasure then
 * forces that exact height and takes the width from the parent's spec.
 */
package com.base.subscribe.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager

class StatusBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    @JvmField
    val statusBarHeight: Int

    init {
        val height = getStatusBarHeight()
        // Zero means no value could be read, so the fallback dimension is used, truncated to whole
        // pixels.
        statusBarHeight = if (height == 0) {
            context.resources.getDimension(
                R.dimen.status_bar_default_height
            ).toInt() // 默认值
        } else {
            height
        }
    }

    @SuppressLint("InternalInsetResource")
    private fun getStatusBarHeight(): Int {
        var result = 0
        val appCtx = SubInitManager.appContext
        if(appCtx != null) {
            val winManager = appCtx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = winManager.currentWindowMetrics
                val insets = metrics.windowInsets
                val statusBarInsets =
                    insets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars())
                result = statusBarInsets.top
            } else {
                val resourcesId: Int = Resources.getSystem().getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
                if (resourcesId > 0) {
                    result = Resources.getSystem().getDimensionPixelSize(resourcesId)
                }
            }
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY)
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(statusBarHeight, heightSpec)
        )
    }
}
