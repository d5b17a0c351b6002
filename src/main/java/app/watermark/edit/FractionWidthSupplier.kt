/*
 * Supplies one fifth of the screen height, truncated: a height of 2000 gives 400.
 */
package app.watermark.edit

import android.content.Context
import app.common.ScreenUtils

internal class FractionWidthSupplier(private val context: Context) : () -> Int {
    override fun invoke() = (ScreenUtils.getScreenHeight(context) * 0.2f).toInt()
}
