/*
 * Inflates or wraps the icon_label_item layout and holds its root, icon and label. inflate passes
 * the new root to bind. bind finds the two children by id and builds the binding, or throws naming
 * the first id it could not find.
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

/** An item cell: an icon + a label. */
public final class IconLabelItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView iconImage;
    @NonNull public final FontTextView labelText;

    /**
     * Parameter order differs from the field order: the icon comes first and the root second, so
     * callers must not pass the root first.
     */
    public IconLabelItemBinding(
        @NonNull ImageView iconImage,
        @NonNull ConstraintLayout rootLayout,
        @NonNull FontTextView labelText
    ) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root unattached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind always gets the inflated root; attaching, when
        // requested, is done explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.icon_label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconLabelItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon is checked before the label, so when both are absent the icon id is the one
            // reported.
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.label_text;
            FontTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order of icon, root, label rather than the usual
            // root-first order.
            return new IconLabelItemBinding(iconImage, (ConstraintLayout) rootView, labelText);
        }
        // The numeric id is turned into its resource name so the message points at the absent view
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
