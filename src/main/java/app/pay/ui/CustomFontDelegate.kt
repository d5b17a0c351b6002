/*
 * Gives Lottie the default bold typeface for every requested font name.
 */
package app.pay.ui

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate

class CustomFontDelegate : FontAssetDelegate() {
    override fun fetchFont(fontName: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
