package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds seven text views directly under a ConstraintLayout root.
 */
public final class StatsPanelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final AppCompatTextView secondText;
    @NonNull public final AppCompatTextView thirdText;
    @NonNull public final AppCompatTextView fourthText;
    @NonNull public final AppCompatTextView fifthText;
    @NonNull public final AppCompatTextView sixthText;
    @NonNull public final AppCompatTextView seventhText;

    /**
     * All seven texts share a type; which field gets which view rests on argument order alone.
     */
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

    /**
     * The root is the ConstraintLayout given first.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
