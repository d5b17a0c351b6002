/*
 * Binds the summary_panel layout: a ConstraintLayout root holding a divider and six text views.
 * inflate creates the tree and passes its root to bind. bind looks up the seven children in order
 * and returns a binding if every one is found, else throws naming the first id absent. The binding
 * keeps the found views in final fields and returns the root from getRoot.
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

public final class SummaryPanelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * Typed as plain View, so the divider may be any view class carrying this id.
     */
    @NonNull public final View divider;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final AppCompatTextView secondText;
    @NonNull public final AppCompatTextView thirdText;
    @NonNull public final AppCompatTextView fourthText;
    @NonNull public final AppCompatTextView fifthText;
    @NonNull public final AppCompatTextView sixthText;

    public SummaryPanelBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View divider,
        @NonNull AppCompatTextView firstText,
        @NonNull AppCompatTextView secondText,
        @NonNull AppCompatTextView thirdText,
        @NonNull AppCompatTextView fourthText,
        @NonNull AppCompatTextView fifthText,
        @NonNull AppCompatTextView sixthText
    ) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SummaryPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the root's layout params here because attachToRoot is
        // false.
        View root = inflater.inflate(R.layout.summary_panel, parent, false);
        if (attachToParent) {
            // addView is called on parent, so attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryPanelBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block is the only route to the throw below; each lookup that fails
        // takes it.
        missingId: {
            // The divider is checked before the texts, so it is reported when it and any text view
            // are both absent.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast to AppCompatTextView happens on assignment; a view of another class with
            // this id raises ClassCastException instead of the missing-view error.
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

            // Six text views of one type are passed by position; mistakes in their order would
            // compile and mislabel the fields.
            return new SummaryPanelBinding((ConstraintLayout) rootView, divider, firstText,
                    secondText, thirdText, fourthText, fifthText, sixthText);
        }
        // Example: if divider, first_text and second_text resolve but third_text is absent, id
        // holds R.id.third_text. The message names it, and the later three texts are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
