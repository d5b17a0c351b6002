package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list screen with a ViewStub, a RecyclerView and an included empty-state layout.
 */
public final class StubListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Once inflated, the stub leaves the hierarchy, so this field then refers to a detached view.
     */
    @NonNull
    public final ViewStub stubView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Empty-state layout held as its own binding.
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

}
