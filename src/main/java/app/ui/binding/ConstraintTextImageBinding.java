package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Title comes before the icon and subtitle after it in the constructor.
 */
public final class ConstraintTextImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView title;
    @NonNull public final ImageView icon;
    @NonNull public final TextView subtitle;

    public ConstraintTextImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView title, @NonNull ImageView icon, @NonNull TextView subtitle) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    /**
     * Returns the constraint root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
