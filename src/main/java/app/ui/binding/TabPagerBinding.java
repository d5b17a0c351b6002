package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.product.base.ui.FontTextView;

/**
 * Binding for a titled layout with tabs above a ViewPager2, under a ConstraintLayout root.
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView titleText;

    /**
     * Holds the binding of an included layout rather than a view; its own getRoot gives that
     * layout's top view.
     */
    @NonNull
    public final ConstraintRootBinding includedBar;

    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are assigned positionally to fields; swapping same-typed arguments compiles but
     * binds the wrong views.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView titleText,
            @NonNull ConstraintRootBinding includedBar, @NonNull View divider,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.includedBar = includedBar;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
