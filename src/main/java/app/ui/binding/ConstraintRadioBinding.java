package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;

/**
 * Binds a row with divider, icon, radio button and label.
 */
public final class ConstraintRadioBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View divider;
    @NonNull public final ImageView icon;
    @NonNull public final RadioButton radio;
    @NonNull public final FontTextView label;

    /**
     * Order is divider, icon, radio, label.
     */
    public ConstraintRadioBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull ImageView icon, @NonNull RadioButton radio, @NonNull FontTextView label) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.icon = icon;
        this.radio = radio;
        this.label = label;
    }

    /**
     * Returns the root layout for attaching the row.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
