/*
 * Wraps a view whose ConstraintLayout root contains an image with id iv_image and exposes both as
 * final fields. bind does a single lookup and either returns the binding or throws naming the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravia.cammark.R;

public final class ImagePreviewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView previewImage;

    public ImagePreviewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ImageView previewImage
    ) {
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        // With only one child to find, bind throws straight from the null check instead of
        // breaking out of a labeled block.
        id = R.id.iv_image;
        ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
        if (previewImage == null) {
            // The message carries the id's package:type/entry name from getResourceName.
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }
        return new ImagePreviewBinding(
            (ConstraintLayout) rootView,
            previewImage
        );
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
