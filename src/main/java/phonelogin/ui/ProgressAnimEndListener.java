/*
 * Returns the progress bar to its idle state when the animation ends: it clears the animation,
 * sets progress to 0, hides the bar with GONE and resets animating so another animation can start.
 */
package phonelogin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimEndListener extends AnimatorListenerAdapter {
    public final ProgressHolder owner;

    public ProgressAnimEndListener(ProgressHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ProgressHolder h = this.owner;
        h.progressBar.clearAnimation();
        h.progressBar.setProgress(0);
        h.progressBar.setVisibility(8);
        h.animating = false;
    }
}
