/*
 * Pairs a FrameLayout root with a title and a subtitle text view; the constructor stores them as
 * given and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameTextPairBinding implements ViewBinding {
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final AppCompatTextView title;
    @NonNull public final AppCompatTextView subtitle;

    /**
     * Both text parameters share a type, so passing them in swapped order compiles without error.
     */
    public FrameTextPairBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
