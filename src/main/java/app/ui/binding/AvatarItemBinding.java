/*
 * Holds the four views of an avatar cell as final fields, so callers reach them without looking
 * them up again. getRoot returns the constraint layout as the view to attach or display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.product.base.ui.FontTextView;

/** An avatar cell: a shaped image with a name and a badge image. */
public final class AvatarItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FontTextView nameText;
    @NonNull public final ShapeableImageView avatarImage;
    @NonNull public final ImageView badgeImage;

    /**
     * Stores the given references unchanged and does not check that they come from one hierarchy,
     * so callers must pass the views of a single inflated cell.
     */
    public AvatarItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull FontTextView nameText,
        @NonNull ShapeableImageView avatarImage,
        @NonNull ImageView badgeImage
    ) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
