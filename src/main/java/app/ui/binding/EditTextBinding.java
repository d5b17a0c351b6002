/*
 * Inflates layout_edit_text, taken from the R class of the com.torravia.cammark package, with no
 * parent, and binds its one EditText in the same method. There is no separate bind, so an already
 * inflated view cannot be wrapped by this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravia.cammark.R;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText editText;

    public EditTextBinding(@NonNull FrameLayout rootView, @NonNull EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from a container, so whoever adds it
        // later must supply them.
        View root = inflater.inflate(R.layout.layout_edit_text, null, false);

        int id;
        missingId: {
            id = R.id.edit;
            // Searches below the root only; the EditText must be a descendant of the FrameLayout,
            // not the root itself.
            EditText editText = ViewBindings.findChildViewById(root, id);
            if (editText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException after the
            // EditText was found.
            return new EditTextBinding((FrameLayout) root, editText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
