package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a settings header laid out under a LinearLayoutCompat root; every field is
 * set once in the constructor and never reassigned.
 */
public final class SettingsHeaderBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootLayout;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final ConstraintLayout bodyLayout;
    @NonNull public final View divider;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView valueText;
    @NonNull public final AppCompatTextView labelText;
    @NonNull public final AppCompatTextView hintText;
    @NonNull public final AppCompatTextView actionText;

    /**
     * Callers must pass the views in this parameter order; several share the AppCompatTextView
     * type, so a swap still compiles.
     */
    public SettingsHeaderBinding(
        @NonNull LinearLayoutCompat rootLayout,
        @NonNull ConstraintLayout headerLayout,
        @NonNull ConstraintLayout bodyLayout,
        @NonNull View divider,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView valueText,
        @NonNull AppCompatTextView labelText,
        @NonNull AppCompatTextView hintText,
        @NonNull AppCompatTextView actionText
    ) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    /**
     * Returns the LinearLayoutCompat root, the view to attach or inflate into.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
