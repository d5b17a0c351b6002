/*
 * Handles back on the phone input page the same way NoSmsBackCallback does: it logs, sends an
 * sms_login cancel to any callback, then finishes the activity.
 */
package phonelogin.ui;

import androidx.activity.OnBackPressedCallback;

import app.callback.PhoneLoginCallback;
import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

public final class PhoneInputBackCallback extends OnBackPressedCallback {
    public final PlPhoneInputFrag frag;

    public PhoneInputBackCallback(PlPhoneInputFrag frag) {
        super(true);
        this.frag = frag;
    }

    @Override
    public final void handleOnBackPressed() {
        LoginLogger.logError("PhoneLoginHelper", "inputPhone - handleOnBackPressed");
        PhoneLoginCallback cb = PhoneLoginHelper.INSTANCE.getPlCallback();
        if (cb != null) {
            cb.onLoginCancel("sms_login");
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        this.frag.requireActivity().finish();
    }
}
