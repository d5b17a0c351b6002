/*
 * Keeps the submit button enabled only while the watched text is non-blank; only afterTextChanged
 * does any work, and the other two callbacks are empty.
 */
package phonelogin.ui;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class PhoneTextWatcher implements TextWatcher {
    public final PhoneInputBinding2 binding;

    public PhoneTextWatcher(PhoneInputBinding2 binding) {
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
        // Stays null when editable is null, which sends control to the disabling branch below.
        Unit unit = null;
        String text = editable != null ? editable.toString() : null;
        if (text != null) {
            // For example, "   " disables the button and "138" enables it.
            this.binding.submitButton.setEnabled(!StringsKt.isBlank(text));
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.binding.submitButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
