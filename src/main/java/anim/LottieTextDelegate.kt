package anim

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

/** Shows one text in every text layer of a Lottie button, such as the pay button's price label. */
class LottieTextDelegate(view: LottieAnimationView?) : TextDelegate(view) {
    private var text: String = ""

    fun setText(text: String) {
        this.text = text
        // Makes every text layer ask getText again, so the new text replaces the one already
        // drawn.
        invalidateAllText()
    }

    /**
     * The layer's own text is ignored, so every layer shows the same string.
     */
    override fun getText(input: String): String = text
}
