package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are declared in the order 7, 8, 1, 5, 4, 3, 6, 2, not by number.
 */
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
     * Arguments follow that same declaration order; all eight share one type, so passing them by
     * numeric suffix compiles but swaps the views.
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

    /**
     * The root holds all eight labels.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
