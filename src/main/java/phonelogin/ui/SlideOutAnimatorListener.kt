/*
 * Animator listener that runs onEnd when the animation ends, including after a cancel; the other
 * events are ignored.
 */
package phonelogin.ui

import android.animation.Animator

class SlideOutAnimatorListener(val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
