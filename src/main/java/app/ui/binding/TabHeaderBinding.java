package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.product.base.ui.FontTextView;

/**
 * Binding for a header with icon and three texts, tabs and a ViewPager2 under a ConstraintLayout
 * root.
 */
public final class TabHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * TabLayout and ViewPager2 are separate views; nothing here links them, so tab selection and
     * paging stay independent until something connects them.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView footerText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Three FontTextView parameters sit together; their order alone decides title, subtitle and
     * footer.
     */
    public TabHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ImageView iconImage, @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText, @NonNull FontTextView footerText,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
