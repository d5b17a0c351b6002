/*
 * Inflates or wraps the titled_item layout and keeps its title, icon, divider and description as
 * final fields. Both inflate overloads lead to bind, which resolves the four children in a fixed
 * order. bind returns the binding when all four are found and otherwise throws naming the first
 * absent id.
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

import app.ui.R;
import com.product.base.ui.FontTextView;

public final class TitledItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FontTextView titleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final View divider;
    @NonNull public final FontTextView descriptionText;

    public TitledItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull FontTextView titleText,
        @NonNull ImageView iconImage,
        @NonNull View divider,
        @NonNull FontTextView descriptionText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitledItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitledItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the view, so the returned view is the
        // layout's own root that bind casts.
        View root = inflater.inflate(R.layout.titled_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitledItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Title and description must be FontTextView; other TextView classes with these ids
            // make the assignment casts fail.
            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The divider is typed as View, so any view class with this id is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.description_text;
            FontTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Title and description share a type and are passed by position; swapping them would
            // compile and swap the fields.
            return new TitledItemBinding((ConstraintLayout) rootView, titleText, iconImage, divider,
                    descriptionText);
        }
        // Example: with title_text and icon_image present but divider absent, id is R.id.divider.
        // The message names it, and description_text is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
