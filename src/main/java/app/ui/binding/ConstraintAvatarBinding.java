/*
 * Holds typed references to a ConstraintLayout tree that contains a background image, a shaped
 * avatar image and four text labels, so callers reach them without repeated lookups. The static
 * bind method searches below the given root for each child by id. It stops at the first one that
 * is absent and throws an exception naming it; otherwise it passes every found view to the
 * constructor. getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.product.base.ui.FontTextView;

public final class ConstraintAvatarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView background;
    @NonNull public final ShapeableImageView avatar;
    @NonNull public final FontTextView label1;
    @NonNull public final FontTextView label2;
    @NonNull public final FontTextView label3;
    @NonNull public final FontTextView label4;

    public ConstraintAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView background, @NonNull ShapeableImageView avatar, @NonNull FontTextView label1, @NonNull FontTextView label2, @NonNull FontTextView label3, @NonNull FontTextView label4) {
        this.rootLayout = rootLayout;
        this.background = background;
        this.avatar = avatar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintAvatarBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // of the lookup that failed, and the error below can name that exact view.
        int id;
        // Lookups run in a fixed order and break out on the first null, so only the earliest
        // missing view is reported; for example, with label1 present but label2 absent, id is left
        // at R.id.label2 and the message names label2 even if label3 is also gone.
        missingId: {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.label1;
            FontTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            FontTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label3;
            FontTextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.label4;
            FontTextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout; any other view
            // type fails here with ClassCastException after all six children were found.
            return new ConstraintAvatarBinding((ConstraintLayout) rootView, background, avatar,
                    label1, label2, label3, label4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
