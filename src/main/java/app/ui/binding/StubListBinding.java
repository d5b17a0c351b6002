/*
 * Binds the stub_list layout: a ConstraintLayout root holding a ViewStub, a RecyclerView and an
 * included empty-state view wrapped in its own EmptyStateBinding. inflate inflates detached,
 * optionally attaches and calls bind. bind looks up the three children by ID in order and returns
 * the holder, or throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class StubListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Refers to the ViewStub itself. Once inflated, the stub leaves the hierarchy, so bind must
     * run before that or the stub_view lookup fails.
     */
    @NonNull
    public final ViewStub stubView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding built from the view with ID empty_state, not that view itself.
     */
    @NonNull
    public final EmptyStateBinding emptyState;

    public StubListBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub stubView,
            @NonNull RecyclerView recyclerView, @NonNull EmptyStateBinding emptyState) {
        this.rootView = rootView;
        this.stubView = stubView;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StubListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root; attaching requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.stub_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.stub_view;
            ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.empty_state;
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // The nested bind runs on the found view before the root cast below, and any exception
            // it throws leaves this method unchanged.
            EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

            return new StubListBinding((ConstraintLayout) rootView, stubView, recyclerView,
                    binding_emptyState);
        }
        // id names the outer lookup that returned null; failures inside the nested bind do not
        // reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
