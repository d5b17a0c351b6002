/*
 * Binds the settings_header layout: a LinearLayoutCompat root holding header and body constraint
 * layouts, a divider and six text views. inflate builds the tree under an optional parent and
 * passes it to bind. bind resolves the nine children in order and builds the binding only when all
 * are present. Otherwise it throws naming the first absent id. Callers then use the final fields
 * to reach each child and getRoot to place the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class SettingsHeaderBinding implements ViewBinding {
    /**
     * The root is a LinearLayoutCompat, so bind's cast needs the layout's top view to be of that
     * class.
     */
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
     * The constructor stores references without checks; a binding built this way can hold views
     * from unrelated hierarchies.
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

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false yields layout params suited to that
        // parent while the view stays detached.
        View root = inflater.inflate(R.layout.settings_header, parent, false);
        if (attachToParent) {
            // This branch needs a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing id throws with the view already inside
        // parent when attachToParent is true.
        return bind(root);
    }

    @NonNull
    public static SettingsHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The break target sits above the constructor, so a single failed lookup skips all
        // remaining lookups and construction.
        missingId: {
            // The two constraint layouts are checked before any text view and are reported first
            // when absent.
            id = R.id.header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            // The divider is typed as View, so any view class with this id satisfies the lookup.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.value_text;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.label_text;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.action_text;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Six text views of one type go in by position; their order must follow the
            // constructor's parameters or fields point at the wrong views.
            return new SettingsHeaderBinding((LinearLayoutCompat) rootView, headerLayout,
                    bodyLayout, divider, titleText, subtitleText, valueText, labelText, hintText,
                    actionText);
        }
        // Example: with header_layout, body_layout, divider and title_text found but subtitle_text
        // absent, id is R.id.subtitle_text. The exception carries that name after the fixed
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
