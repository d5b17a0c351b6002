package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;

/**
 * Holds a titled item: a title, an icon, a divider and a description.
 */
public final class TitledItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FontTextView titleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final View divider;
    @NonNull public final FontTextView descriptionText;

    /**
     * Both text views are FontTextView, so title must come before description.
     */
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

    /**
     * The root is the ConstraintLayout given first.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
