/*
 * Holds direct references to the views of a phone input layout, rooted at a PlHideBordView, so
 * callers reach them without lookups. PhoneTextWatcher toggles submitButton from phoneInput's
 * text, and VerifyInputLayoutListener measures loginRow once to size the verify page.
 */
package phonelogin.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.callaren.phonelogin.widget.PlHideBordView;

public final class PhoneInputBinding2 implements ViewBinding {
    public final PlHideBordView rootView;

    /**
     * Enabled by PhoneTextWatcher only while the watched text is non-blank.
     */
    public final AppCompatTextView submitButton;

    public final AppCompatEditText phoneInput;

    public final AppCompatImageView clearIcon;

    public final LinearLayout phoneRow;

    /**
     * Its height plus a margin sets the verify page's area height.
     */
    public final LinearLayout loginRow;

    public final LinearLayout smsRow;

    public final PlHideBordView privacyBorder;

    public final AppCompatTextView titleText;

    public final AppCompatTextView hintText;

    public final AppCompatTextView noteText;

    public final View divider;

    public PhoneInputBinding2(@NonNull PlHideBordView rootView, @NonNull AppCompatTextView submitButton, @NonNull AppCompatEditText phoneInput, @NonNull AppCompatImageView clearIcon, @NonNull LinearLayout phoneRow, @NonNull LinearLayout loginRow,
                              @NonNull LinearLayout smsRow, @NonNull PlHideBordView privacyBorder, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView noteText, @NonNull View divider) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
        this.clearIcon = clearIcon;
        this.phoneRow = phoneRow;
        this.loginRow = loginRow;
        this.smsRow = smsRow;
        this.privacyBorder = privacyBorder;
        this.titleText = titleText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the PlHideBordView passed first to the constructor.
        return this.rootView;
    }
}
