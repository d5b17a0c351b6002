/*
 * Binds a layout consisting of a single FontTextView by casting the root and using it for both
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;

/** A layout whose root is a single text view; both fields refer to that view. */
public final class TextOnlyBinding implements ViewBinding {
    @NonNull public final FontTextView titleText;
    @NonNull public final FontTextView subtitleText;

    public TextOnlyBinding(@NonNull FontTextView titleText, @NonNull FontTextView subtitleText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // A null argument throws NullPointerException with the message rootView before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FontTextView root = (FontTextView) rootView;
        // The same view fills both fields, so text or style changes through either field affect
        // the one view.
        return new TextOnlyBinding(root, root);
    }

    @NonNull
    @Override
    public View getRoot() {
        // titleText is the root itself, so returning it gives the whole layout.
        return titleText;
    }
}
