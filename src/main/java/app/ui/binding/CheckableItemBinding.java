/*
 * Binds the five required children of a view whose root is a ConstraintLayout. bind finds each
 * child by ID in a fixed order and builds an immutable holder, or throws a NullPointerException
 * naming the first ID it missed. There is no inflate method here, so the caller inflates the
 * layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.product.base.ui.FontTextView;

public final class CheckableItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    /**
     * A ConstraintLayout found under the root by ID, so it is a different view from rootView even
     * though both share a type.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final FontTextView labelText;

    public CheckableItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout container, @NonNull ImageView iconImage,
            @NonNull AppCompatImageView badgeIcon, @NonNull FontTextView labelText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.container = container;
        this.iconImage = iconImage;
        this.badgeIcon = badgeIcon;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ConstraintLayout only after all five lookups succeed, so a missing child
     * is reported before a wrong root type.
     */
    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.badge_icon;
            AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.label_text;
            FontTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new CheckableItemBinding((ConstraintLayout) rootView, checkBox, container,
                    iconImage, badgeIcon, labelText);
        }
        // id still holds the ID whose lookup returned null. For example, with the check box,
        // container and image present but no badge icon, the message names badge_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
