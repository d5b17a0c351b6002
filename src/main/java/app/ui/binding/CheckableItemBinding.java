package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;

/**
 * Binding for a checkable row with a checkbox, an inner container, an icon, a badge and a label.
 */
public final class CheckableItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    /**
     * A nested ConstraintLayout separate from rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final FontTextView labelText;

    /**
     * All six views are required and stored as given; argument order must follow the field order.
     */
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

}
