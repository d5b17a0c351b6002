/*
 * Binds the framed_image layout: a FrameLayout root around one required ImageView. inflate
 * inflates detached, optionally adds the root to a parent and passes it to bind. bind finds the
 * image by ID or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class FramedImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    public FramedImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FramedImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the FrameLayout gets no LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FramedImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root comes back for bind; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.framed_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FramedImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast to FrameLayout follows the lookup, so a missing image is reported before a
            // wrong root type.
            return new FramedImageBinding((FrameLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
