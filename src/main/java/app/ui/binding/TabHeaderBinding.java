/*
 * Binds the tab_header layout: a ConstraintLayout root with a TabLayout, an image, three
 * FontTextViews and a ViewPager2. inflate inflates detached, adds the root to a parent when asked
 * and passes it to bind. bind finds the six children by ID in a fixed order and either returns an
 * immutable holder or throws a NullPointerException naming the first ID missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.R;
import com.google.android.material.tabs.TabLayout;
import com.product.base.ui.FontTextView;

public final class TabHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * tabLayout and viewPager are bound separately; nothing in this class links the tabs to the
     * pager.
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

    public TabHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ImageView iconImage, @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText, @NonNull FontTextView footerText,
            @NonNull ViewPager2 viewPager) {
        // Each argument is stored unchanged; bind is the caller that ensures all were found.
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

    @NonNull
    public static TabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a parent only supplies
        // LayoutParams and must be non-null when attaching.
        View root = inflater.inflate(R.layout.tab_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is tab_layout, icon_image, title_text, subtitle_text, footer_text, view_pager.
     * A layout lacking title_text and view_pager reports title_text.
     */
    @NonNull
    public static TabHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            FontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            FontTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six children were found.
            return new TabHeaderBinding((ConstraintLayout) rootView, tabLayout, iconImage,
                    titleText, subtitleText, footerText, viewPager);
        }
        // getResourceName gives a readable name such as package:id/title_text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
