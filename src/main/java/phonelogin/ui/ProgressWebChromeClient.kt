/*
 * Drives the web activity's progress bar from page-load progress. Below 100, or while a finish
 * animation is running, the bar animates from its current value to the new one over 300 ms.
 * Reaching 100 starts a 1.5 s fade-out that also sweeps the bar toward max and then calls the
 * holder's reset. The holder's animating flag is state shared between calls, and the bar is left
 * untouched while resourceHolder is null.
 */
package phonelogin.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class ProgressWebChromeClient(
    private val activity: PhoneLoginWebClientActivity,
) : WebChromeClient() {


    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int,
    ) {
        super.onProgressChanged(view, newProgress)
        activity.resourceHolder?.run {
            progressBar.apply {
                val currentProgress = this.progress
                // Because of the animating flag, only the first 100 callback starts the fade;
                // later ones fall through to the short progress animation.
                if (newProgress >= 100 && !animating) {
                    animating = true
                    this.progress = newProgress
                    val updateFrom = this.progress
                    ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
                        duration = 1500
                        interpolator = DecelerateInterpolator()
                    }.apply {
                        addUpdateListener { updateAnim ->
                            val fraction = updateAnim.animatedFraction
                            // ProgressBar clamps progress to its range, so updateFrom is the
                            // clamped value. Example: with updateFrom 100 and max 100 the bar
                            // stays at 100, while with max 200 a fraction of 0.5 gives 150.
                            this@run.progressBar.progress =
                                (updateFrom + (this@run.progressBar.max - updateFrom) * fraction).toInt()
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                this@run.reset()
                            }
                        })
                    }.start()
                } else {
                    ObjectAnimator.ofInt(this, "progress", currentProgress, newProgress).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                    }.apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                val progress = this@run.progressBar.progress
                                // Only a bar that ends at 0 is hidden; any other end value leaves
                                // its visibility unchanged.
                                if (progress == 0) {
                                    this@run.isGone()
                                }
                            }
                        })
                    }.start()
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
    }


}
