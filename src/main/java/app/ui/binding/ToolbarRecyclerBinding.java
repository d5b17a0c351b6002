/*
 * Binds the toolbar_recycler layout: a ConstraintLayout root holding a RecyclerView and an
 * AppToolBar, the same shape as ToolbarListBinding but for a separate layout resource. inflate
 * inflates detached, attaches on request and calls bind, which looks up both children in order or
 * throws naming the first ID missing.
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
import com.product.base.ui.AppToolBar;

public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppToolBar toolBar;

    public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull AppToolBar toolBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. The parent, if given,
        // only supplies LayoutParams, and it must be non-null when attaching.
        View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A layout with recycler_view but lacking tool_bar fails after one successful lookup and
     * reports tool_bar.
     */
    @NonNull
    public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so missing children are reported before a
            // wrong root type.
            return new ToolbarRecyclerBinding((ConstraintLayout) rootView, recyclerView, toolBar);
        }
        // getResourceName converts the stored ID into a name such as package:id/tool_bar for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
