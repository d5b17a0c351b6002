package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Constructor order differs from the numbering of the value fields, so arguments must be passed by
 * position, not by suffix.
 */
public final class LinearTextListBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootLayout;
    @NonNull public final ConstraintLayout container;
    @NonNull public final View divider;
    @NonNull public final AppCompatTextView value4;
    @NonNull public final AppCompatTextView value5;
    @NonNull public final AppCompatTextView subtitle;
    @NonNull public final AppCompatTextView value2;
    @NonNull public final AppCompatTextView value3;
    @NonNull public final AppCompatTextView title;
    @NonNull public final AppCompatTextView value1;

    /**
     * Parameter order is value4, value5, subtitle, value2, value3, title, value1; swapping two
     * text views still compiles but binds the wrong view.
     */
    public LinearTextListBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull ConstraintLayout container, @NonNull View divider, @NonNull AppCompatTextView value4, @NonNull AppCompatTextView value5, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView value2, @NonNull AppCompatTextView value3, @NonNull AppCompatTextView title, @NonNull AppCompatTextView value1) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.divider = divider;
        this.value4 = value4;
        this.value5 = value5;
        this.subtitle = subtitle;
        this.value2 = value2;
        this.value3 = value3;
        this.title = title;
        this.value1 = value1;
    }

    /**
     * Returns the outer linear layout, not the inner container.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
