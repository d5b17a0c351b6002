/*
 * Starts the onHuaweiLogin callback from the login page, but first checks that the privacy terms
 * were accepted when the protocol is loaded.
 */
package phonelogin.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.subscribe.ui2.CommonUtils;
import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.R;

public final class HuaweiLoginClickListener implements View.OnClickListener {
    public final LoginViewDelegate delegate;

    public HuaweiLoginClickListener(LoginViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View it) {
        if (CommonUtils.isDoubleClick(it, 500L)) {
            return;
        }
        // Without a login callback the click does nothing.
        if (PhoneLoginHelper.INSTANCE.getPlCallback() != null) {
            // When protocolLoaded is false, the privacy check is skipped and login starts at once.
            if (this.delegate.uiConfig.protocolLoaded) {
                if (!PhoneLoginHelper.INSTANCE.getOneKeyPrivacyState()) {
                    Activity ctx = PhoneLoginHelper.INSTANCE.getTopActivity().get();
                    if (ctx != null) {
                        // ConfirmDialog receives OneKeyLoginAction, whose invoke makes the same
                        // onHuaweiLogin call.
                        new ConfirmDialog(ctx, new OneKeyLoginAction()).show();
                    } else {
                        // With no top activity to host a dialog, only a short toast is shown and
                        // login does not start.
                        Toast.makeText(PhoneLoginHelper.application, R.string.pl_str_login_before_read_privacy, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    PhoneLoginHelper.INSTANCE.getPlCallback().onHuaweiLogin("one_key_login");
                }
            } else {
                PhoneLoginHelper.INSTANCE.getPlCallback().onHuaweiLogin("one_key_login");
            }
        }
    }
}
