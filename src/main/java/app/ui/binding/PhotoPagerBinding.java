package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.product.base.ui.FontTextView;

/**
 * Binding for a titled header with an icon and separator above a ViewPager2 of pages.
 */
public final class PhotoPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final View separator;

    @NonNull
    public final ViewPager2 pager;

    /**
     * All six views are required; the constructor keeps them as given without checking them.
     */
    public PhotoPagerBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText, @NonNull AppCompatImageView iconImage,
            @NonNull View separator, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.separator = separator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
