/*
 * Builds a binding for the editor_panel layout: a ConstraintLayout root with three dividers and
 * six text views. inflate produces the view tree and forwards its root to bind. bind checks every
 * expected child in turn and returns a binding only when all nine are present. Otherwise it throws
 * naming the first absent id. The fields then give callers direct, final access to each child, and
 * getRoot supplies the view to place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class EditorPanelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * The three dividers are typed as plain View, so any view class with these ids satisfies the
     * lookup.
     */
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
     * Takes references as given; building the binding by hand skips the id checks that bind
     * performs.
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

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EditorPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, lets the inflater create matching layout params, while
        // attachToRoot false keeps the view detached until the explicit add below.
        View root = inflater.inflate(R.layout.editor_panel, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call fails before bind is reached.
            parent.addView(root);
        }
        // The same bind path serves both inflated views and views created elsewhere, so the
        // missing-view check runs in every case.
        return bind(root);
    }

    @NonNull
    public static EditorPanelBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, skipping the remaining lookups and the
        // constructor call.
        missingId: {
            // The dividers are resolved before the text views, so a layout lacking a divider and a
            // text view reports the divider.
            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.middle_divider;
            View middleDivider = ViewBindings.findChildViewById(rootView, id);
            if (middleDivider == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The cast to AppCompatTextView happens on assignment; a plain TextView carrying this
            // id would raise ClassCastException.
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

            // Reached only after all nine lookups succeed; the root cast requires the layout's top
            // view to be a ConstraintLayout.
            return new EditorPanelBinding((ConstraintLayout) rootView, topDivider, middleDivider,
                    bottomDivider, titleText, subtitleText, valueText, labelText, hintText,
                    actionText);
        }
        // Example: if top_divider through value_text resolve but label_text is absent, id holds
        // R.id.label_text. The exception therefore names label_text, and hint_text and action_text
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
