/*
 * On each layout pass, compares the visible window height with the last one and, when it has
 * changed, sets the content view's layout height to leave room for the keyboard. A keyboard is
 * assumed only when the computed height exceeds a quarter of the full height; otherwise the full
 * height is restored.
 */
package phonelogin.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.subscribe.ui2.CommonUtils;

public final class SoftKeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final ContentLayoutHelper holder;

    public SoftKeyboardHeightListener(ContentLayoutHelper holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        Activity act = this.activity;
        ContentLayoutHelper holder = this.holder;
        // Throws early if holder is null.
        holder.getClass();
        Rect rect = new Rect();
        View view = holder.contentView;
        view.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        if (visibleHeight != holder.lastVisibleHeight) {
            int realHeight = CommonUtils.getScreenHeight(act);
            int statusBarHeight = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int sysStatusBarHeight = 0;
            if (statusBarHeight > 0) {
                sysStatusBarHeight = act.getResources().getDimensionPixelSize(statusBarHeight);
            }
            // The full height counts the status bar on top of the screen height.
            int contentHeight = realHeight + sysStatusBarHeight;
            int statusBarHeight2 = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int navBarHeight = 0;
            if (statusBarHeight2 > 0) {
                navBarHeight = act.getResources().getDimensionPixelSize(statusBarHeight2);
            }
            // Example: a screen of 2000 and a status bar of 60 give 2060; a visible height of 1200
            // leaves 2060 - 1200 - 60 = 800, which is above 515, so the height becomes 1260; a
            // visible height of 1940 leaves 60, so the height returns to 2060.
            int keyboardHeight = (contentHeight - visibleHeight) - navBarHeight;
            if (keyboardHeight > contentHeight / 4) {
                holder.contentParams.height = contentHeight - keyboardHeight;
            } else {
                holder.contentParams.height = contentHeight;
            }
            view.requestLayout();
            // Stored only after a resize, so an unchanged visible height skips the work.
            holder.lastVisibleHeight = visibleHeight;
        }
    }
}
