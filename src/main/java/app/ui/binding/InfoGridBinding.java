/*
 * Binds the info_grid layout: a ConstraintLayout root containing a grid layout and three
 * label/value pairs. inflate creates the tree and hands it to bind. bind resolves the seven
 * children by id in a set order and returns a binding only if all are present. Otherwise it throws
 * naming the first id absent. Labels are AppCompatTextView and values plain TextView, which fixes
 * what view classes the layout may use for each.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class InfoGridBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout gridLayout;
    @NonNull public final AppCompatTextView firstLabel;
    @NonNull public final AppCompatTextView secondLabel;
    /**
     * Values are typed as TextView, so any TextView subclass with these ids is accepted, whereas
     * labels must be AppCompatTextView or the assignment cast fails.
     */
    @NonNull public final TextView firstValue;
    @NonNull public final TextView secondValue;
    @NonNull public final AppCompatTextView thirdLabel;
    @NonNull public final TextView thirdValue;

    public InfoGridBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout gridLayout,
        @NonNull AppCompatTextView firstLabel,
        @NonNull AppCompatTextView secondLabel,
        @NonNull TextView firstValue,
        @NonNull TextView secondValue,
        @NonNull AppCompatTextView thirdLabel,
        @NonNull TextView thirdValue
    ) {
        this.rootLayout = rootLayout;
        this.gridLayout = gridLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InfoGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root correct layout params
        // for that parent while leaving it detached.
        View root = inflater.inflate(R.layout.info_grid, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent here throws before any
            // binding exists.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoGridBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block, so the constructor runs only with all seven
        // views found.
        missingId: {
            // The grid container is resolved first and reported first when missing.
            id = R.id.grid_layout;
            ConstraintLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.first_label;
            AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_label;
            AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            // The lookup order interleaves labels and values: first_label and second_label come
            // before first_value, so a layout missing both second_label and first_value reports
            // second_label.
            id = R.id.first_value;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = R.id.second_value;
            TextView secondValue = ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = R.id.third_label;
            AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.third_value;
            TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            // Labels and values are passed positionally in the constructor's order; mixing up a
            // label and a value here would compile only where the declared types allow it.
            return new InfoGridBinding((ConstraintLayout) rootView, gridLayout, firstLabel,
                    secondLabel, firstValue, secondValue, thirdLabel, thirdValue);
        }
        // Example: if grid_layout, both first labels and both first values resolve but third_label
        // is absent, id is R.id.third_label. The exception names it, and third_value is not looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
