package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A constraint-layout root with no named children. */
public final class RootOnlyBinding implements ViewBinding {
    /**
     * The only view this binding keeps; getRoot returns it.
     */
    @NonNull public final ConstraintLayout rootLayout;

    /**
     * The root is passed in directly; nothing is looked up.
     */
    public RootOnlyBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
