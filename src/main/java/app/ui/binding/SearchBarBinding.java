/*
 * Wraps an inflated search bar whose ConstraintLayout root holds a text input, an inner layout,
 * hint and title texts, and clear and search buttons. bind resolves these six children by id in a
 * fixed order and returns a binding with them all. At the first missing id it throws naming it.
 * Callers inflate the layout themselves and pass the root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.product.base.ui.FontTextView;

public final class SearchBarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * searchInput is typed as EditText, so any EditText subclass with this id is accepted.
     */
    @NonNull public final EditText searchInput;
    @NonNull public final ConstraintLayout inputLayout;
    @NonNull public final TextView hintText;
    @NonNull public final FontTextView titleText;
    @NonNull public final ImageButton clearButton;
    @NonNull public final ImageButton searchButton;

    public SearchBarBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull EditText searchInput,
        @NonNull ConstraintLayout inputLayout,
        @NonNull TextView hintText,
        @NonNull FontTextView titleText,
        @NonNull ImageButton clearButton,
        @NonNull ImageButton searchButton
    ) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
        this.titleText = titleText;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The input is searched first and from the root, not from inputLayout, so it only
            // needs to sit somewhere below the root.
            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.input_layout;
            ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The title must be a FontTextView; a TextView of another class with this id makes the
            // assignment cast fail.
            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.clear_button;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            // Both buttons share a type and are passed positionally; swapping them here would
            // compile and switch the clear and search references.
            return new SearchBarBinding((ConstraintLayout) rootView, searchInput, inputLayout,
                    hintText, titleText, clearButton, searchButton);
        }
        // Example: if search_input, input_layout and hint_text resolve but title_text is absent,
        // id is R.id.title_text. The message names it, and the two buttons are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
