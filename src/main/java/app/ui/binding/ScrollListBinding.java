package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for two RecyclerViews stacked inside a LinearLayout that scrolls within a
 * NestedScrollView root.
 */
public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView topList;

    @NonNull
    public final RecyclerView bottomList;

    /**
     * Both lists share one scrolling parent, so their own scrolling is bounded by the outer scroll
     * view.
     */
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

}
