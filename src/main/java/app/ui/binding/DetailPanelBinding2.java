package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a content layout, a divider and seven text views under a ConstraintLayout root.
 */
public final class DetailPanelBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final View divider;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final AppCompatTextView secondText;
    @NonNull public final AppCompatTextView thirdText;
    @NonNull public final AppCompatTextView fourthText;
    @NonNull public final AppCompatTextView fifthText;
    @NonNull public final AppCompatTextView sixthText;
    @NonNull public final AppCompatTextView seventhText;

    /**
     * The two ConstraintLayouts and the seven text views each share a type; argument order alone
     * decides the fields.
     */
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

    /**
     * Returns the outer root, not the nested content layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
