/*
 * Binds the constraint_text_grid layout: a ConstraintLayout root with eight AppCompatTextView
 * labels. inflate builds the tree and passes its root to bind. bind resolves the labels by id and
 * either returns a binding that holds all of them or throws an exception naming the first missing
 * id. The labels are declared, looked up and passed to the constructor in the same non-numeric
 * order: 7, 8, 1, 5, 4, 3, 6, 2.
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

public final class ConstraintTextGridBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatTextView label7;
    @NonNull public final AppCompatTextView label8;
    @NonNull public final AppCompatTextView label1;
    @NonNull public final AppCompatTextView label5;
    @NonNull public final AppCompatTextView label4;
    @NonNull public final AppCompatTextView label3;
    @NonNull public final AppCompatTextView label6;
    @NonNull public final AppCompatTextView label2;

    /**
     * Every label parameter has the same type, so the constructor matches arguments by position
     * only; swapping two arguments at a call site still compiles and silently binds the wrong view
     * to a field.
     */
    public ConstraintTextGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView label7, @NonNull AppCompatTextView label8, @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label5, @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label3, @NonNull AppCompatTextView label6, @NonNull AppCompatTextView label2) {
        this.rootLayout = rootLayout;
        this.label7 = label7;
        this.label8 = label8;
        this.label1 = label1;
        this.label5 = label5;
        this.label4 = label4;
        this.label3 = label3;
        this.label6 = label6;
        this.label2 = label2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintTextGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the new root here because attach is false; attaching through the
        // inflater would return the parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.constraint_text_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintTextGridBinding bind(@NonNull View rootView) {
        // id keeps the id last tried, so after a break the message reports the lookup that failed.
        int id;
        // Lookup order decides which id is reported: if label5 and label2 are both missing, label5
        // is named, because it is tried fourth and label2 last, and no lookups run after the
        // break.
        missingId: {
            id = R.id.label7;
            AppCompatTextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            id = R.id.label8;
            AppCompatTextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = R.id.label1;
            AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label5;
            AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.label4;
            AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.label3;
            AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.label6;
            AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.label2;
            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            return new ConstraintTextGridBinding((ConstraintLayout) rootView, label7, label8,
                    label1, label5, label4, label3, label6, label2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
