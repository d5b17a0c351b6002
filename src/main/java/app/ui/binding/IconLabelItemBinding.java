package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;

/** An item cell: an icon + a label. */
public final class IconLabelItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView iconImage;
    @NonNull public final FontTextView labelText;

    /**
     * The icon comes before the root in this constructor; callers must keep that order.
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

    /**
     * Returns the ConstraintLayout even though the icon is the first argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
