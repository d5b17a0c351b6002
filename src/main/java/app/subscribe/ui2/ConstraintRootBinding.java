/*
 * View binding that holds only the root ConstraintLayout of the product host layout, and getRoot
 * returns that same view.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torravia.cammark.R;

/**
 * 只持有根布局的 ViewBinding
 */
public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout root_frame;
    public ConstraintRootBinding(ConstraintLayout root) {
        this.root_frame = root;
    }
    @NonNull
    @Override
    public View getRoot() { return root_frame;}

    /** Inflates the product pages' host layout, whose fragment_container takes the page. */
    @NonNull
    public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the view itself; the cast
        // throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ConstraintRootBinding((ConstraintLayout) inflater.inflate(R.layout.activity_sub_product_host, null, false));
    }
}
