/*
 * Pairs a root ConstraintLayout with one AppCompatImageView; getRoot returns root, while the field
 * named rootView holds the image view. With no inflate or bind here, callers build it from views
 * they already hold.
 */
package app.subscribe.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView rootView;

    public ImageViewBinding(ConstraintLayout root, AppCompatImageView rootView) {
        this.root = root;
        this.rootView = rootView;
    }
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
