/*
 * Wraps an inflated filter panel whose ConstraintLayout root contains a LinearLayoutCompat and six
 * chip text views. bind resolves these seven children in a fixed order and returns a binding
 * holding them all. When one is absent, bind instead throws a NullPointerException naming it.
 * Callers inflate the layout elsewhere and pass its root in.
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

public final class FilterPanelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * filterLayout is found by id like the chips; the binding records no link between the layout
     * and the chips inside it.
     */
    @NonNull public final LinearLayoutCompat filterLayout;
    @NonNull public final AppCompatTextView firstChip;
    @NonNull public final AppCompatTextView secondChip;
    @NonNull public final AppCompatTextView thirdChip;
    @NonNull public final AppCompatTextView fourthChip;
    @NonNull public final AppCompatTextView fifthChip;
    @NonNull public final AppCompatTextView sixthChip;

    public FilterPanelBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull LinearLayoutCompat filterLayout,
        @NonNull AppCompatTextView firstChip,
        @NonNull AppCompatTextView secondChip,
        @NonNull AppCompatTextView thirdChip,
        @NonNull AppCompatTextView fourthChip,
        @NonNull AppCompatTextView fifthChip,
        @NonNull AppCompatTextView sixthChip
    ) {
        this.rootLayout = rootLayout;
        this.filterLayout = filterLayout;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.fifthChip = fifthChip;
        this.sixthChip = sixthChip;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FilterPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is checked first; if it is absent, the chips are not searched at all
            // and its id is reported.
            id = R.id.filter_layout;
            LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            // Chips are searched from the root, not from filterLayout, so their place in the
            // hierarchy does not matter as long as they sit below the root.
            id = R.id.first_chip;
            AppCompatTextView firstChip = ViewBindings.findChildViewById(rootView, id);
            if (firstChip == null) {
                break missingId;
            }

            id = R.id.second_chip;
            AppCompatTextView secondChip = ViewBindings.findChildViewById(rootView, id);
            if (secondChip == null) {
                break missingId;
            }

            id = R.id.third_chip;
            AppCompatTextView thirdChip = ViewBindings.findChildViewById(rootView, id);
            if (thirdChip == null) {
                break missingId;
            }

            id = R.id.fourth_chip;
            AppCompatTextView fourthChip = ViewBindings.findChildViewById(rootView, id);
            if (fourthChip == null) {
                break missingId;
            }

            id = R.id.fifth_chip;
            AppCompatTextView fifthChip = ViewBindings.findChildViewById(rootView, id);
            if (fifthChip == null) {
                break missingId;
            }

            id = R.id.sixth_chip;
            AppCompatTextView sixthChip = ViewBindings.findChildViewById(rootView, id);
            if (sixthChip == null) {
                break missingId;
            }

            // Six chips of one type are passed by position; reordering them here would swap which
            // field each view lands in without a compile error.
            return new FilterPanelBinding((ConstraintLayout) rootView, filterLayout, firstChip,
                    secondChip, thirdChip, fourthChip, fifthChip, sixthChip);
        }
        // Example: with filter_layout and first_chip through third_chip present but fourth_chip
        // absent, id is R.id.fourth_chip. The message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
