/*
 * Gives typed access to the constraint_list layout: a ConstraintLayout root holding a title, an
 * inner ConstraintLayout and a RecyclerView. inflate inflates the layout detached, attaches it on
 * request and passes its root to bind. bind looks up the three children by ID in order and either
 * returns an immutable holder or throws naming the first ID absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.product.base.ui.FontTextView;

public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    public ConstraintListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView titleText, @NonNull ConstraintLayout container,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching; the returned root
        // has no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root; a parent, when given,
        // only supplies LayoutParams. The manual attach below needs a non-null parent.
        View root = inflater.inflate(R.layout.constraint_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast comes last, so a root of another type throws ClassCastException only
            // after all three children were found.
            return new ConstraintListBinding((ConstraintLayout) rootView, titleText, container,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
