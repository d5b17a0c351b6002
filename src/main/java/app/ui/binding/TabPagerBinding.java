/*
 * Binds the tab_pager layout: a ConstraintLayout root with a title, an included bar wrapped in a
 * ConstraintRootBinding, a divider, a TabLayout and a ViewPager2. inflate inflates detached,
 * attaches on request and calls bind. bind finds the children by ID in order, binds the included
 * bar as it goes, and returns the holder or throws naming the first ID missing.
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
import androidx.viewpager2.widget.ViewPager2;

import app.ui.R;
import com.google.android.material.tabs.TabLayout;
import com.product.base.ui.FontTextView;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView titleText;

    /**
     * A nested binding made from the view with ID included_bar, not that view itself.
     */
    @NonNull
    public final ConstraintRootBinding includedBar;

    /**
     * Bound as a plain View, so any view class under this ID satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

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

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is title_text, included_bar, divider, tab_layout, view_pager. A layout missing
     * divider and tab_layout reports divider.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.included_bar;
            View includedBar = ViewBindings.findChildViewById(rootView, id);
            if (includedBar == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so an exception it throws
            // surfaces even if divider, tab_layout or view_pager are also missing.
            ConstraintRootBinding binding_includedBar = ConstraintRootBinding.bind(includedBar);

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs last, after every lookup and the nested bind have succeeded.
            return new TabPagerBinding((ConstraintLayout) rootView, titleText, binding_includedBar,
                    divider, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
