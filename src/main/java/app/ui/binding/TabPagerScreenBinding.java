/*
 * Binds the tab_pager_screen layout: a ConstraintLayout root with a title, an icon, a divider, a
 * tab layout, an arrow image, a caption and a ViewPager2. inflate builds the tree and hands the
 * root to bind. bind finds the seven children in order and returns a binding holding them, or
 * throws naming the first missing id. The tab layout and pager are only found here; connecting
 * them is left to code that uses the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.R;
import com.google.android.material.tabs.TabLayout;
import com.product.base.ui.FontTextView;

public final class TabPagerScreenBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * titleText is a plain TextView, while captionText must be a FontTextView, so the two ids
     * accept different view classes.
     */
    @NonNull public final TextView titleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final View divider;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ImageView arrowImage;
    /**
     * A caption of any class other than FontTextView or a subclass fails the assignment cast in
     * bind.
     */
    @NonNull public final FontTextView captionText;
    @NonNull public final ViewPager2 viewPager;

    public TabPagerScreenBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView titleText,
        @NonNull ImageView iconImage,
        @NonNull View divider,
        @NonNull TabLayout tabLayout,
        @NonNull ImageView arrowImage,
        @NonNull FontTextView captionText,
        @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.arrowImage = arrowImage;
        this.captionText = captionText;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabPagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the new root itself, which bind needs;
        // attaching is done below.
        View root = inflater.inflate(R.layout.tab_pager_screen, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The title is resolved first and reported first when several ids are absent.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // TabLayout and ViewPager2 are found separately; bind does not link them.
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.caption_text;
            FontTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The pager is looked up last, so when it is reached every other child has been found.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new TabPagerScreenBinding((ConstraintLayout) rootView, titleText, iconImage,
                    divider, tabLayout, arrowImage, captionText, viewPager);
        }
        // Example: with title_text, icon_image and divider present but tab_layout absent, id is
        // R.id.tab_layout. The message names it, and arrow, caption and pager are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
