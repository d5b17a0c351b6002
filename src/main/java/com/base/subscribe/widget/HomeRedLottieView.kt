/*
 * A Lottie view that installs a HomeRedLottieFontDelegate after each composition is set, so the
 * animation's text renders in the default bold typeface.
 */
package com.base.subscribe.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

class HomeRedLottieView(context: Context?, attrs: AttributeSet?) :
    LottieAnimationView(context, attrs) {
    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        this.setFontAssetDelegate(HomeRedLottieFontDelegate())
    }
}
