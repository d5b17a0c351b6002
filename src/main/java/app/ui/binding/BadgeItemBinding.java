package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a single badge image under a ConstraintLayout root.
 */
public final class BadgeItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView badgeImage;

    public BadgeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView badgeImage) {
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
    }

    /**
     * The root returned here is the layout, not the badge.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
