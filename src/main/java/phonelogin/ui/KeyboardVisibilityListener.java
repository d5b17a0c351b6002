/*
 * Watches a window's layout passes and reports the keyboard height, as
 * CommonUtils.getKeyboardHeight gives it, only when it differs from the last reported value.
 */
package phonelogin.ui;

import android.view.ViewTreeObserver;
import android.view.Window;

import app.subscribe.ui2.CommonUtils;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Window window;
    /**
     * A one-element array, so the last height is stored in an object the caller also holds.
     */
    public final int[] lastHeight;
    public final KeyboardHeightCallback callback;

    public KeyboardVisibilityListener(Window window, int[] lastHeight, KeyboardHeightCallback callback) {
        this.window = window;
        this.lastHeight = lastHeight;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        Window window = this.window;
        int[] lastHeight = this.lastHeight;
        KeyboardHeightCallback callback = this.callback;
        int h = CommonUtils.getKeyboardHeight(window);
        if (lastHeight[0] != h) {
            callback.onHeightChanged(h);
            lastHeight[0] = h;
        }
    }
}
