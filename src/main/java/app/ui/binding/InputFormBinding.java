/*
 * Inflates or wraps the input_form layout and keeps its title, text input and tool bar as final
 * fields. Both inflate overloads lead to bind, which checks the three children in a fixed order.
 * bind returns a binding only when all three are found, and otherwise throws with the name of the
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.google.android.material.textfield.TextInputEditText;
import com.product.base.ui.AppToolBar;
import com.product.base.ui.FontTextView;

/** A form: a title label, a text input and a toolbar. */
public final class InputFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FontTextView titleText;
    @NonNull public final TextInputEditText inputField;
    @NonNull public final AppToolBar toolBar;

    public InputFormBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull FontTextView titleText,
        @NonNull TextInputEditText inputField,
        @NonNull AppToolBar toolBar
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.inputField = inputField;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and carries no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the view; adding, if requested, is
        // done next and needs a non-null parent.
        View root = inflater.inflate(R.layout.input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The title must be a FontTextView; a different class with this id makes the
            // assignment cast fail rather than report a missing view.
            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.input_field;
            // The input is typed as TextInputEditText, so the layout's field with this id must be
            // of that class or a subclass.
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new InputFormBinding((ConstraintLayout) rootView, titleText, inputField,
                    toolBar);
        }
        // Example: with title_text present and input_field absent, id is R.id.input_field. The
        // message names it, and tool_bar is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
