/*
 * Wraps the product host layout's root ConstraintLayout as a ViewBinding, exposing it both as the
 * root_frame field and through getRoot.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torravia.cammark.R;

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

    /** Inflates the product pages' host layout, whose fragment_container takes the page. */
    @NonNull
    public static ConstraintRootViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params from the XML are not applied against any
        // container, and the caller must attach the returned root.
        return new ConstraintRootViewBinding((ConstraintLayout) inflater.inflate(R.layout.activity_sub_product_host, null, false));
    }
}
