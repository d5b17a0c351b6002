/*
 * Maps the animator's progress onto the bar, from startProgress up to 100.
 */
package phonelogin.ui;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressHolder owner;
    public final int startProgress;

    public ProgressUpdateListener(ProgressHolder owner, int startProgress) {
        this.owner = owner;
        this.startProgress = startProgress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ProgressHolder h = this.owner;
        // Throws NullPointerException early if owner is null.
        h.getClass();
        // Linear interpolation truncated to int: with startProgress 30 and fraction 0.5, (70 ×
        // 0.5) + 30 = 65.
        int progress = (int) ((100 - this.startProgress) * animation.getAnimatedFraction() + this.startProgress);
        h.progressBar.setProgress(progress);
    }
}
