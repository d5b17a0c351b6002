package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.product.base.ui.FontTextView;

/**
 * Background and avatar are both image views, so their order in the call must hold.
 */
public final class ConstraintAvatarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView background;
    @NonNull public final ShapeableImageView avatar;
    @NonNull public final FontTextView label1;
    @NonNull public final FontTextView label2;
    @NonNull public final FontTextView label3;
    @NonNull public final FontTextView label4;

    /**
     * The four labels are one type; their argument order decides which field gets which view.
     */
    public ConstraintAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView background, @NonNull ShapeableImageView avatar, @NonNull FontTextView label1, @NonNull FontTextView label2, @NonNull FontTextView label3, @NonNull FontTextView label4) {
        this.rootLayout = rootLayout;
        this.background = background;
        this.avatar = avatar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    /**
     * Returns the root layout holding the background, avatar and labels.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
