/*
 * Wraps an already-inflated card item. bind takes a view whose root is a ConstraintLayout and
 * finds the card, both images and the name text beneath it. It returns them together as final
 * fields, so callers inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final MaterialCardView cardView;
    @NonNull public final AppCompatImageView leadingImage;
    @NonNull public final AppCompatImageView trailingImage;
    @NonNull public final AppCompatTextView nameText;

    public CardItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull MaterialCardView cardView,
        @NonNull AppCompatImageView leadingImage,
        @NonNull AppCompatImageView trailingImage,
        @NonNull AppCompatTextView nameText
    ) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the root's descendants, not the root itself, so an id
            // placed on the root would count as missing.
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.leading_image;
            AppCompatImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
            if (leadingImage == null) {
                break missingId;
            }

            id = R.id.trailing_image;
            AppCompatImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
            if (trailingImage == null) {
                break missingId;
            }

            id = R.id.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, root first; leadingImage and trailingImage
            // share a type, so swapping them would still compile and silently mix the two views.
            return new CardItemBinding((ConstraintLayout) rootView, cardView, leadingImage,
                    trailingImage, nameText);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which layout id is absent rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
