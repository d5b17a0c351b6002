package app.subscribe.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 只持有根布局的 ViewBinding
 */
public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout root_frame;
    /**
     * Wraps an already inflated root; no child views are bound here.
     */
    public ConstraintRootBinding(ConstraintLayout root) {
        this.root_frame = root;
    }
    @NonNull
    @Override
    public View getRoot() { return root_frame;}
}
