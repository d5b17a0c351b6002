/*
 * Binds the constraint_view_icon layout: a ConstraintLayout root with a divider, an icon and a
 * text label. inflate produces the tree and passes it to bind. bind resolves the three children by
 * id in that order and throws an exception naming the first missing one. getRoot returns the root
 * typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.product.base.ui.FontTextView;

public final class ConstraintViewIconBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View divider;
    @NonNull public final ImageView icon;
    @NonNull public final FontTextView label;

    public ConstraintViewIconBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull ImageView icon, @NonNull FontTextView label) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintViewIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the returned view is the new root; the parent only lends layout
        // parameters, and attaching happens below when requested.
        View root = inflater.inflate(R.layout.constraint_view_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintViewIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            // divider is fetched as a plain View, so a view of any type under that id satisfies
            // this lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            FontTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout fails this cast with
            // ClassCastException, even when every child was found.
            return new ConstraintViewIconBinding((ConstraintLayout) rootView, divider, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
