package phonelogin.ui;

import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * Shared state for one progress bar's animation, including the animating flag and start and end
 * callback lists.
 */
public final class ProgressHolder {
    public boolean animating = false;
    public ArrayList startCallbacks = new ArrayList();
    public ArrayList endCallbacks = new ArrayList();
    public final ProgressBar progressBar;

    public ProgressHolder(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /** After the fade: the bar is cleared, emptied and hidden, and may animate again. */
    public final void reset() {
        progressBar.clearAnimation();
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        animating = false;
    }

    /** Hides the bar. */
    public final void isGone() {
        progressBar.setVisibility(View.GONE);
    }
}
