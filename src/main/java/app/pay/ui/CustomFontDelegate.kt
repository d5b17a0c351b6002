package app.pay.ui

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate as a_2

class CustomFontDelegate : a_2() {
    /**
     * Every font name, null included, resolves to the default bold typeface.
     */
    override fun fetchFont(fontName: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
