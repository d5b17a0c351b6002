/*
 * Binds the detail_panel2 layout: a ConstraintLayout root holding a nested content layout, a
 * divider and seven text views. inflate creates the tree under an optional parent and hands the
 * root to bind. bind resolves the nine children one by one and stops at the first absent id. The
 * result keeps every reference as a final field, so a binding reflects the views found at bind
 * time. Callers reach the children through the fields and show the tree through getRoot.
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

public final class DetailPanelBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * contentLayout is a second ConstraintLayout found by id below the root; rootLayout is the
     * bound view itself.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final View divider;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final AppCompatTextView secondText;
    @NonNull public final AppCompatTextView thirdText;
    @NonNull public final AppCompatTextView fourthText;
    @NonNull public final AppCompatTextView fifthText;
    @NonNull public final AppCompatTextView sixthText;
    @NonNull public final AppCompatTextView seventhText;

    public DetailPanelBinding2(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull View divider,
        @NonNull AppCompatTextView firstText,
        @NonNull AppCompatTextView secondText,
        @NonNull AppCompatTextView thirdText,
        @NonNull AppCompatTextView fourthText,
        @NonNull AppCompatTextView fifthText,
        @NonNull AppCompatTextView sixthText,
        @NonNull AppCompatTextView seventhText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for
        // that parent without adding the view yet.
        View root = inflater.inflate(R.layout.detail_panel2, parent, false);
        if (attachToParent) {
            // parent is marked nullable, but this branch calls addView on it, so attachToParent
            // true needs a non-null parent.
            parent.addView(root);
        }
        // bind runs after attaching, so when attachToParent is true a missing id throws with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static DetailPanelBinding2 bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last assigned value survives the
        // break and reaches the error message.
        int id;
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Lookups follow a fixed order; a layout lacking several ids reports only the earliest
            // in this sequence.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.first_text;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fourth_text;
            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.fifth_text;
            AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.sixth_text;
            AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = R.id.seventh_text;
            AppCompatTextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            // Seven views of one type are passed by position; their order must match the
            // constructor's parameters, or fields would refer to the wrong text views without any
            // compile error.
            return new DetailPanelBinding2((ConstraintLayout) rootView, contentLayout, divider,
                    firstText, secondText, thirdText, fourthText, fifthText, sixthText,
                    seventhText);
        }
        // Example: with content_layout, divider and first_text found but second_text absent, id
        // equals R.id.second_text. The exception text is then the fixed prefix followed by that
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
