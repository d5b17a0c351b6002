/*
 * Reinstalls a SubLottieFontDelegate after every setComposition call, so text layers in each newly
 * loaded animation use the default bold typeface.
 */
package com.base.subscribe.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

/**
 *    Lottie的CustomView，为动画中的文字指定渲染字体
 */
class SubLottieView(context: Context?, attrs: AttributeSet?) : LottieAnimationView(context, attrs)  {
    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        this.setFontAssetDelegate(SubLottieFontDelegate())
    }
}
