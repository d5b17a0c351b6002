package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.product.base.ui.AppToolBar;
import com.product.base.ui.FontTextView;

/** A form: a title label, a text input and a toolbar. */
public final class InputFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FontTextView titleText;
    @NonNull public final TextInputEditText inputField;
    @NonNull public final AppToolBar toolBar;

    /**
     * Parameter order is root, title, input, toolbar.
     */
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

    /**
     * The root is the ConstraintLayout, not the toolbar.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
