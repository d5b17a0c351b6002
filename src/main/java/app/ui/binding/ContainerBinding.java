/*
 * Wraps a view that must be a ConstraintLayout and has no children to look up;
 * ScrollContainerBinding uses it for its included panel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ContainerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what keeps a null root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContainerBinding((ConstraintLayout) rootView);
    }
}
