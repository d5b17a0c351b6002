/*
 * Makes Lottie render every requested font family with the default bold typeface.
 */
package com.base.subscribe.widget

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate

class SubLottieFontDelegate : FontAssetDelegate() {
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
