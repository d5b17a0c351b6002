package phonelogin.ui;

import android.app.Activity;
import android.view.View;

import app.subscribe.ui2.CommonUtils;
import com.callaren.phonelogin.page.PlNoteLoginActivity;

/**
 * Opens the SMS note-login page from the auth page's host activity.
 */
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
        NoteLoginLauncher launcher = PlNoteLoginActivity.Companion;
        Activity hostActivity = this.delegate.uiConfig.activity;
        launcher.getClass();
        // Mode 6 is passed through to the launcher as given.
        NoteLoginLauncher.startNoteLogin(launcher, hostActivity, 6);
    }
}
