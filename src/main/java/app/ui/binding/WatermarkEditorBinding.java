package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torravia.cammark.watermark.ui.WatermarkSuitView;
import com.product.base.ui.FontTextView;

/**
 * Holds a watermark editor: a preview image, three text views, a divider and a WatermarkSuitView.
 */
public final class WatermarkEditorBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView previewImage;
    @NonNull public final FontTextView titleText;
    @NonNull public final FontTextView subtitleText;
    @NonNull public final FontTextView footerText;
    @NonNull public final View divider;
    @NonNull public final WatermarkSuitView watermarkSuitView;

    /**
     * The three FontTextView arguments run title, subtitle, footer; swapping them still compiles.
     */
    public WatermarkEditorBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ImageView previewImage,
        @NonNull FontTextView titleText,
        @NonNull FontTextView subtitleText,
        @NonNull FontTextView footerText,
        @NonNull View divider,
        @NonNull WatermarkSuitView watermarkSuitView
    ) {
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.divider = divider;
        this.watermarkSuitView = watermarkSuitView;
    }

    /**
     * Returns the ConstraintLayout root, not the watermark view.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
