package app.common2

import android.animation.ValueAnimator
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Fades the splash view with the exit animation: each frame's value is the view's alpha.
 */
class ClientConfig(private val provider: SplashScreenViewProvider) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must run float values, such as 1f to 0f, or this cast throws.
        provider.view.alpha = animation.animatedValue as Float
    }
}
