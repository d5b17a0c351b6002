/*
 * Supplies Lottie with the default bold typeface for whatever font family an animation asks for.
 */
package com.base.subscribe.widget

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate

class HomeRedLottieFontDelegate : FontAssetDelegate() {
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
