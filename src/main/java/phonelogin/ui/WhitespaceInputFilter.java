/*
 * Applies the same rule as BlankInputFilter: a blank insertion is replaced by an empty string, and
 * anything else is accepted as typed because null is returned.
 */
package phonelogin.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class WhitespaceInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int i, int i2, Spanned dest, int i4, int i5) {
        boolean z;
        if (source != null) {
            z = StringsKt.isBlank(source);
        } else {
            z = false;
        }
        if (z) {
            return "";
        }
        return null;
    }
}
