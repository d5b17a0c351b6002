package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;

/**
 * Same fields as the radio row binding, without the radio button.
 */
public final class ConstraintViewIconBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View divider;
    @NonNull public final ImageView icon;
    @NonNull public final FontTextView label;

    /**
     * Order is divider, icon, label.
     */
    public ConstraintViewIconBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull ImageView icon, @NonNull FontTextView label) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Returns the root layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
