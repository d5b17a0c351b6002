package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;

/**
 * The root and the inner container are both constraint layouts, so passing them in swapped order
 * still compiles.
 */
public final class ConstraintIconTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout container;
    @NonNull public final ImageView icon;
    @NonNull public final FontTextView label;

    public ConstraintIconTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull FontTextView label) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Returns the outer layout, not the inner container.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
