/*
 * Intercepts the back press on the no-SMS page: it logs, reports an sms_login cancel to the login
 * callback when one exists, and finishes the hosting activity.
 */
package phonelogin.ui;

import androidx.activity.OnBackPressedCallback;

import app.callback.PhoneLoginCallback;
import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;

public final class NoSmsBackCallback extends OnBackPressedCallback {
    public final PlNoSmsFrag frag;

    public NoSmsBackCallback(PlNoSmsFrag frag) {
        // Enabled from the start, so it handles back as soon as it is registered.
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
        this.frag.requireActivity().finish();
    }
}
