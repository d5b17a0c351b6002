/*
 * Pairs a ConstraintLayout root with the single image view it contains; the constructor stores
 * both as given and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView icon;

    public ConstraintImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon) {
        this.rootLayout = rootLayout;
        this.icon = icon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
