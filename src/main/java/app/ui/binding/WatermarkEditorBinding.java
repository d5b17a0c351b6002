/*
 * Binds the watermark_editor layout: a ConstraintLayout root with a preview image, three
 * FontTextView texts, a divider and a WatermarkSuitView. inflate builds the tree and hands the
 * root to bind. bind resolves the six children in a fixed order and returns a binding with all of
 * them. At the first child it cannot find, it throws naming the id. Callers then reach each child
 * through the final fields and show the tree through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.torravia.cammark.watermark.ui.WatermarkSuitView;
import com.product.base.ui.FontTextView;

public final class WatermarkEditorBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView previewImage;
    @NonNull public final FontTextView titleText;
    @NonNull public final FontTextView subtitleText;
    @NonNull public final FontTextView footerText;
    @NonNull public final View divider;
    /**
     * watermarkSuitView must be a WatermarkSuitView or a subclass; another view class with this id
     * makes the assignment cast in bind fail.
     */
    @NonNull public final WatermarkSuitView watermarkSuitView;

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

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WatermarkEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WatermarkEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root suitable layout params while
        // leaving it detached, so bind receives the root itself.
        View root = inflater.inflate(R.layout.watermark_editor, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatermarkEditorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The preview image is checked first, so it is reported when it and any later child
            // are absent.
            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            FontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            FontTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The custom view is looked up last, so reaching it means every other child was found.
            id = R.id.watermark_suit_view;
            WatermarkSuitView watermarkSuitView = ViewBindings.findChildViewById(rootView, id);
            if (watermarkSuitView == null) {
                break missingId;
            }

            // Title, subtitle and footer share a type and are passed by position; their order must
            // follow the constructor's parameters.
            return new WatermarkEditorBinding((ConstraintLayout) rootView, previewImage, titleText,
                    subtitleText, footerText, divider, watermarkSuitView);
        }
        // Example: with preview_image, title_text and subtitle_text present but footer_text
        // absent, id is R.id.footer_text. The message names it, and divider and
        // watermark_suit_view are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
