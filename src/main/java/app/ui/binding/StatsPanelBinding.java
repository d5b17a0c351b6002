/*
 * Wraps an inflated stats panel whose ConstraintLayout root contains seven text views with ordinal
 * ids. bind looks the seven up in ascending order and returns a binding with them all, or throws
 * at the first one absent. Callers inflate the layout themselves and hand its root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class StatsPanelBinding implements ViewBinding {
    /**
     * rootLayout is the view passed to bind, not something found by id.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final AppCompatTextView secondText;
    @NonNull public final AppCompatTextView thirdText;
    @NonNull public final AppCompatTextView fourthText;
    @NonNull public final AppCompatTextView fifthText;
    @NonNull public final AppCompatTextView sixthText;
    @NonNull public final AppCompatTextView seventhText;

    public StatsPanelBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull AppCompatTextView firstText,
        @NonNull AppCompatTextView secondText,
        @NonNull AppCompatTextView thirdText,
        @NonNull AppCompatTextView fourthText,
        @NonNull AppCompatTextView fifthText,
        @NonNull AppCompatTextView sixthText,
        @NonNull AppCompatTextView seventhText
    ) {
        this.rootLayout = rootLayout;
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
    public static StatsPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go from first_text to seventh_text, so with several ids missing the
            // lowest-numbered one is reported.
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

            // seventh_text is checked last, so if it is absent all six earlier views have already
            // been found.
            id = R.id.seventh_text;
            AppCompatTextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            // All seven share a type and are passed positionally; reordering them here would
            // compile and mismatch fields and views.
            return new StatsPanelBinding((ConstraintLayout) rootView, firstText, secondText,
                    thirdText, fourthText, fifthText, sixthText, seventhText);
        }
        // Example: with first_text to fourth_text present and fifth_text absent, id is
        // R.id.fifth_text. The message names fifth_text, and sixth_text and seventh_text are not
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
