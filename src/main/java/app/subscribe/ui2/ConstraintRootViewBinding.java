package app.subscribe.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only its constraint root; getRoot returns it unchanged.
 */
public final class ConstraintRootViewBinding implements ViewBinding {
    public final ConstraintLayout root_frame;

    public ConstraintRootViewBinding(ConstraintLayout root) {
        root_frame = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root_frame;
    }
}
