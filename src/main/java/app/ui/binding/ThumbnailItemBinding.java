/*
 * Holds the root, caption and thumbnail image of an item cell as final fields, with getRoot
 * returning the constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;

/** An item cell: a thumbnail image with a caption. */
public final class ThumbnailItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FontTextView captionText;
    @NonNull public final ImageView thumbnailImage;

    /**
     * The image comes first and the root second, so the argument order differs from the field
     * order and must be followed exactly.
     */
    public ThumbnailItemBinding(
        @NonNull ImageView thumbnailImage,
        @NonNull ConstraintLayout rootLayout,
        @NonNull FontTextView captionText
    ) {
        this.rootLayout = rootLayout;
        this.captionText = captionText;
        this.thumbnailImage = thumbnailImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
