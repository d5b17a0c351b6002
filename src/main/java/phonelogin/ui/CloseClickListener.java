/*
 * Handles the close button on the one-key login page: it reports a cancel with source
 * one_key_login to the login callback, if one is set, and then closes the page.
 */
package phonelogin.ui;

import android.view.View;

import app.subscribe.ui2.CommonUtils;
import com.callaren.phonelogin.PhoneLoginHelper;

public final class CloseClickListener implements View.OnClickListener {
    public final LoginViewDelegate delegate;

    public CloseClickListener(LoginViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View it) {
        if (CommonUtils.isDoubleClick(it, 500L)) {
            return;
        }
        if (PhoneLoginHelper.INSTANCE.getPlCallback() != null) {
            PhoneLoginHelper.INSTANCE.getPlCallback().onLoginCancel("one_key_login");
        }
        // Runs even when no callback is registered.
        this.delegate.uiConfig.authHelper.quitLoginPage();
    }
}
