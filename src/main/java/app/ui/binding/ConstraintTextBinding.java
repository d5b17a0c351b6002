package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs the root with its single text label.
 */
public final class ConstraintTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatTextView label;

    public ConstraintTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    /**
     * Returns the root, which contains the label.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
