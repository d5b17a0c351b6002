package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of a card item: a MaterialCardView with a leading and a trailing image and a
 * name.
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final MaterialCardView cardView;
    @NonNull public final AppCompatImageView leadingImage;
    @NonNull public final AppCompatImageView trailingImage;
    @NonNull public final AppCompatTextView nameText;

    /**
     * Both images share a type, so swapping the leading and trailing arguments still compiles but
     * mislabels the fields.
     */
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

    /**
     * The outer ConstraintLayout, not the card, is the root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
