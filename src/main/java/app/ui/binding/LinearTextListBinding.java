/*
 * Binds a LinearLayoutCompat root that holds a ConstraintLayout container, a divider, a title, a
 * subtitle and five value text views. bind resolves the nine children by id below the given root
 * and throws an exception naming the first missing one. On success it passes them to the
 * constructor, which stores each in a field. There is no inflate method here, so the tree must
 * already be built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class LinearTextListBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootLayout;
    @NonNull public final ConstraintLayout container;
    @NonNull public final View divider;
    @NonNull public final AppCompatTextView value4;
    @NonNull public final AppCompatTextView value5;
    @NonNull public final AppCompatTextView subtitle;
    @NonNull public final AppCompatTextView value2;
    @NonNull public final AppCompatTextView value3;
    @NonNull public final AppCompatTextView title;
    @NonNull public final AppCompatTextView value1;

    /**
     * Seven parameters share the AppCompatTextView type and appear out of numeric order, with
     * value4 and value5 before value2; only position matches them, so a swapped argument compiles
     * and binds the wrong view.
     */
    public LinearTextListBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull ConstraintLayout container, @NonNull View divider, @NonNull AppCompatTextView value4, @NonNull AppCompatTextView value5, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView value2, @NonNull AppCompatTextView value3, @NonNull AppCompatTextView title, @NonNull AppCompatTextView value1) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.divider = divider;
        this.value4 = value4;
        this.value5 = value5;
        this.subtitle = subtitle;
        this.value2 = value2;
        this.value3 = value3;
        this.title = title;
        this.value1 = value1;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearTextListBinding bind(@NonNull View rootView) {
        // id outlives the labeled block so the failure path can name whichever lookup returned
        // null.
        int id;
        // Lookups follow the declared field order and stop at the first null; for example, with
        // value2 and title both missing, value2 is reported because it is tried sixth and title
        // eighth.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.value4;
            AppCompatTextView value4 = ViewBindings.findChildViewById(rootView, id);
            if (value4 == null) {
                break missingId;
            }

            id = R.id.value5;
            AppCompatTextView value5 = ViewBindings.findChildViewById(rootView, id);
            if (value5 == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.value2;
            AppCompatTextView value2 = ViewBindings.findChildViewById(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            id = R.id.value3;
            AppCompatTextView value3 = ViewBindings.findChildViewById(rootView, id);
            if (value3 == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value1;
            AppCompatTextView value1 = ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat; a root of another type passes every lookup
            // and then fails this cast with ClassCastException.
            return new LinearTextListBinding((LinearLayoutCompat) rootView, container, divider,
                    value4, value5, subtitle, value2, value3, title, value1);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
