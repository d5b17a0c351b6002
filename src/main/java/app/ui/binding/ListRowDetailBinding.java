package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a list row with an icon inside a FrameLayout and up to three text lines under a
 * LinearLayoutCompat root.
 */
public final class ListRowDetailBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootLayout;
    @NonNull public final ImageView iconImage;
    @NonNull public final FrameLayout iconContainer;
    @NonNull public final TextView primaryText;
    @NonNull public final LinearLayoutCompat detailLayout;
    @NonNull public final TextView secondaryText;
    @NonNull public final TextView tertiaryText;

    /**
     * The icon image comes before its container in the parameter list; keep callers to this order.
     */
    public ListRowDetailBinding(
        @NonNull LinearLayoutCompat rootLayout,
        @NonNull ImageView iconImage,
        @NonNull FrameLayout iconContainer,
        @NonNull TextView primaryText,
        @NonNull LinearLayoutCompat detailLayout,
        @NonNull TextView secondaryText,
        @NonNull TextView tertiaryText
    ) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.primaryText = primaryText;
        this.detailLayout = detailLayout;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    /**
     * Returns the outer LinearLayoutCompat, not the nested detail layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
