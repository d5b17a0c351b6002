/*
 * Only clears the progress bar's view animation when the animator ends, leaving progress,
 * visibility and the animating flag untouched.
 */
package phonelogin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressClearListener extends AnimatorListenerAdapter {
    public final ProgressHolder holder;

    public ProgressClearListener(ProgressHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.holder.progressBar.clearAnimation();
    }
}
