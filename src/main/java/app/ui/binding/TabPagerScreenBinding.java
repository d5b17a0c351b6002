package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.product.base.ui.FontTextView;

/**
 * Holds the views of a screen with a TabLayout above a ViewPager2, under a ConstraintLayout root.
 */
public final class TabPagerScreenBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final View divider;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ImageView arrowImage;
    @NonNull public final FontTextView captionText;
    @NonNull public final ViewPager2 viewPager;

    /**
     * The constructor does no lookup; callers supply each view already found and in this order.
     */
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

    /**
     * The root returned here is the ConstraintLayout, not the pager or tab strip.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
