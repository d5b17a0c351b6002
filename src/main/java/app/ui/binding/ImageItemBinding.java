package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a plain View; of all passed views only iconView is stored.
 */
public final class ImageItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Groups and labels must be non-null arguments but are not reachable through this binding.
     */
    public ImageItemBinding(@NonNull View rootView, @NonNull Group groupFirst,
            @NonNull Group groupSecond, @NonNull Group groupThird, @NonNull Group groupFourth,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelFirst,
            @NonNull AppCompatTextView labelSecond, @NonNull AppCompatTextView labelThird,
            @NonNull AppCompatTextView labelFourth) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
