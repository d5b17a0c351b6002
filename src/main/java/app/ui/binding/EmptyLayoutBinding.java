/*
 * Binds the empty_layout layout, whose root is a ConstraintLayout that must contain a child with
 * ID container. bind checks that this child is present and otherwise throws a NullPointerException
 * naming it, yet the binding exposes only the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class EmptyLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    // The second layout is accepted but not kept.
    public EmptyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; the parent, if given,
        // only shapes its LayoutParams, and it must be non-null when attaching.
        View root = inflater.inflate(R.layout.empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            // This lookup serves only as a check that the child exists. To use the child, callers
            // must look it up again from getRoot().
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new EmptyLayoutBinding((ConstraintLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
