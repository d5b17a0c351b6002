/*
 * Opens note login from the one-key page's host activity and ignores repeat taps that
 * isDoubleClick catches within 500L.
 */
package phonelogin.ui;

import android.app.Activity;
import android.view.View;

import app.subscribe.ui2.CommonUtils;

public final class SmsLoginClickListener2 implements View.OnClickListener {
    public final LoginViewDelegate delegate;

    public SmsLoginClickListener2(LoginViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View it) {
        if (CommonUtils.isDoubleClick(it, 500L)) {
            return;
        }
        NoteLoginLauncher launcher = NoteLoginLauncher.INSTANCE;
        // The activity from uiConfig is passed on as the launcher's host.
        Activity hostActivity = this.delegate.uiConfig.activity;
        // The launcher's default open type.
        launcher.startNoteLogin(hostActivity, "dire_open");
    }
}
