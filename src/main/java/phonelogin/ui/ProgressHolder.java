package phonelogin.ui;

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
}
