/*
 * Binds the scroll_container layout, whose ConstraintLayout root holds a LinearLayout, a
 * NestedScrollView and an included panel. The panel is wrapped in its own ContainerBinding, so
 * callers reach it through includedPanel.getRoot() rather than as a raw view. Only the
 * three-argument inflate exists; it inflates detached, attaches on request and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ScrollContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * A nested binding, not a view; its root is the view found under ID included_panel.
     */
    @NonNull
    public final ContainerBinding includedPanel;

    @NonNull
    public final NestedScrollView scrollView;

    public ScrollContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ContainerBinding includedPanel,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.includedPanel = includedPanel;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root; attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.scroll_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.included_panel;
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // ContainerBinding.bind casts the included view to ConstraintLayout. An included
            // layout with another root type therefore fails here with ClassCastException, before
            // scroll_view is looked up.
            ContainerBinding binding_includedPanel = ContainerBinding.bind(includedPanel);

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new ScrollContainerBinding((ConstraintLayout) rootView, contentLayout,
                    binding_includedPanel, scrollView);
        }
        // id names the lookup that returned null, for example scroll_view when the first two
        // children were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
