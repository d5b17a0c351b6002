/*
 * Binds the scroll_list layout, whose root is a NestedScrollView holding a LinearLayout and two
 * RecyclerViews. inflate inflates detached, adds the root to a parent on request and calls bind.
 * bind looks up the three children by ID in order and returns an immutable holder, or throws
 * naming the first ID missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ScrollListBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView because bind casts the root to that class; getRoot exposes it as a
     * plain View.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * topList and bottomList are separate RecyclerViews, bound from top_list and bottom_list.
     */
    @NonNull
    public final RecyclerView topList;

    @NonNull
    public final RecyclerView bottomList;

    public ScrollListBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView topList,
            @NonNull RecyclerView bottomList) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.topList = topList;
        this.bottomList = bottomList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a parent only supplies
        // LayoutParams and must be non-null when attaching.
        View root = inflater.inflate(R.layout.scroll_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If top_list is missing, bottom_list is never looked up, since the break leaves the block at
     * once.
     */
    @NonNull
    public static ScrollListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.top_list;
            RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
            if (topList == null) {
                break missingId;
            }

            id = R.id.bottom_list;
            RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
            if (bottomList == null) {
                break missingId;
            }

            // The cast to NestedScrollView runs only after all three lookups succeed.
            return new ScrollListBinding((NestedScrollView) rootView, contentLayout, topList,
                    bottomList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
