/*
 * Resizes the activity's first content child around the soft keyboard by attaching a
 * SoftKeyboardHeightListener to it and keeping the child's FrameLayout params for that listener to
 * change.
 */
package phonelogin.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class ContentLayoutHelper {
    public final View contentView;
    public final FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0; the listener updates it after each resize.
     */
    public int lastVisibleHeight;

    public ContentLayoutHelper(Activity activity) {
        this.contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyboardHeightListener(this, activity));
        this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }
}
