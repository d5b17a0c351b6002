/*
 * Groups a FrameLayout root with one AppCompatImageView icon and three AppCompatTextView views: a
 * caption, a subtitle and a title. The constructor stores each argument as given; there is no
 * lookup method here, so callers supply all five views themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageTextBinding implements ViewBinding {
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatTextView caption;
    @NonNull public final AppCompatTextView subtitle;
    @NonNull public final AppCompatTextView title;

    /**
     * caption, subtitle and title share a type, so their arguments are matched by position alone.
     */
    public FrameImageTextBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView caption, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.caption = caption;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
