package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a toolbar strip with three icons and a separator inside a nested ConstraintLayout.
 */
public final class ToolbarOptionsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final AppCompatImageView firstIcon;
    @NonNull public final AppCompatImageView secondIcon;
    @NonNull public final AppCompatImageView thirdIcon;
    @NonNull public final View separatorView;

    /**
     * The root and content layouts share a type; pass the outer one first.
     */
    public ToolbarOptionsBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull AppCompatImageView firstIcon,
        @NonNull AppCompatImageView secondIcon,
        @NonNull AppCompatImageView thirdIcon,
        @NonNull View separatorView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.separatorView = separatorView;
    }

    /**
     * Returns the outer layout, not the inner content layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
