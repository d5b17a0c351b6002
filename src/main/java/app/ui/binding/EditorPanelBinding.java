package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an editor panel with three dividers and six text views under a ConstraintLayout root.
 */
public final class EditorPanelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View topDivider;
    @NonNull public final View middleDivider;
    @NonNull public final View bottomDivider;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView valueText;
    @NonNull public final AppCompatTextView labelText;
    @NonNull public final AppCompatTextView hintText;
    @NonNull public final AppCompatTextView actionText;

    /**
     * The three dividers and the six text views each share a type, so argument order alone decides
     * which field gets which view.
     */
    public EditorPanelBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View topDivider,
        @NonNull View middleDivider,
        @NonNull View bottomDivider,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView valueText,
        @NonNull AppCompatTextView labelText,
        @NonNull AppCompatTextView hintText,
        @NonNull AppCompatTextView actionText
    ) {
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    /**
     * The root is the ConstraintLayout passed first to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
