/*
 * Removes the splash-screen view when its exit animation ends. The cancel, repeat and start
 * callbacks do nothing, so removal depends only on the end callback.
 */
package com.torravia.cammark

import android.animation.Animator
import androidx.core.splashscreen.SplashScreenViewProvider

class SplashExitListener(
    private val provider: SplashScreenViewProvider
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        provider.remove()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
