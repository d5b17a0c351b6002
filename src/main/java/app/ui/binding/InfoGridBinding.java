package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a grid of three label and value pairs inside a nested ConstraintLayout.
 */
public final class InfoGridBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout gridLayout;
    @NonNull public final AppCompatTextView firstLabel;
    @NonNull public final AppCompatTextView secondLabel;
    @NonNull public final TextView firstValue;
    @NonNull public final TextView secondValue;
    @NonNull public final AppCompatTextView thirdLabel;
    @NonNull public final TextView thirdValue;

    /**
     * Labels and values are interleaved in the parameters: two labels, two values, then the third
     * label and value.
     */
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

    /**
     * Returns the outer root rather than the grid layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
