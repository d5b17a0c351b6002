/*
 * Binds the photo_pager layout: a ConstraintLayout root with a title, a subtitle, an icon, a
 * separator and a ViewPager2. inflate inflates detached, adds the root to a parent when asked and
 * calls bind. bind finds the five children by ID in order and returns an immutable holder, or
 * throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.R;
import com.product.base.ui.FontTextView;

public final class PhotoPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Bound as a plain View, so the layout may use any view class for it.
     */
    @NonNull
    public final View separator;

    /**
     * Bound as found; nothing in this class sets an adapter on the pager.
     */
    @NonNull
    public final ViewPager2 pager;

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

    @NonNull
    public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and not attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root. When attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.photo_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With title and subtitle present but the icon absent, the break happens while id is
     * icon_image, so the message names icon_image.
     */
    @NonNull
    public static PhotoPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Cast last, so a missing child is reported before a wrong root class.
            return new PhotoPagerBinding((ConstraintLayout) rootView, titleText, subtitleText,
                    iconImage, separator, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
