/*
 * Wraps an inflated list row whose root is a LinearLayoutCompat holding an icon in a frame, a
 * selection image, a primary text and a nested detail layout. The detail layout carries the
 * secondary and tertiary texts. bind finds the seven children in a fixed order and returns them as
 * final fields, or throws naming the first missing id. Callers inflate the row themselves and pass
 * its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ListRowDetailBinding implements ViewBinding {
    /**
     * The root here is a LinearLayoutCompat, unlike the ConstraintLayout roots of the other
     * bindings, so bind's cast expects that type.
     */
    @NonNull public final LinearLayoutCompat rootLayout;
    @NonNull public final ImageView iconImage;
    @NonNull public final FrameLayout iconContainer;
    @NonNull public final ImageView selectIm;
    @NonNull public final TextView primaryText;
    @NonNull public final LinearLayoutCompat detailLayout;
    @NonNull public final TextView secondaryText;
    @NonNull public final TextView tertiaryText;

    /**
     * References are stored as given; the constructor applies none of the id checks that bind
     * performs.
     */
    public ListRowDetailBinding(
        @NonNull LinearLayoutCompat rootLayout,
        @NonNull ImageView iconImage,
        @NonNull FrameLayout iconContainer,
        @NonNull ImageView selectIm,
        @NonNull TextView primaryText,
        @NonNull LinearLayoutCompat detailLayout,
        @NonNull TextView secondaryText,
        @NonNull TextView tertiaryText
    ) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.selectIm = selectIm;
        this.primaryText = primaryText;
        this.detailLayout = detailLayout;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListRowDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // iconImage is looked up from the root before its container, so if both are absent the
            // image id is reported rather than icon_container.
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.icon_container;
            FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            // select_im is used as it stands and, like the other children, must be present for
            // bind to return.
            id = R.id.select_im;
            ImageView selectIm = ViewBindings.findChildViewById(rootView, id);
            if (selectIm == null) {
                break missingId;
            }

            id = R.id.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            LinearLayoutCompat detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.tertiary_text;
            TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            // A row whose root is any view other than a LinearLayoutCompat fails this cast after
            // all lookups have already succeeded.
            return new ListRowDetailBinding((LinearLayoutCompat) rootView, iconImage, iconContainer,
                    selectIm, primaryText, detailLayout, secondaryText, tertiaryText);
        }
        // Example: if everything through detail_layout resolves but secondary_text is absent, id
        // holds R.id.secondary_text. The message names it, and tertiary_text is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
