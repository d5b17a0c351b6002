/*
 * Drops any insertion made only of whitespace, such as a typed space, by returning an empty
 * replacement; text with any non-blank character passes unchanged because null is returned.
 */
package phonelogin.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class BlankInputFilter implements InputFilter {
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
