/*
 * Back handler for the login activity, enabled from construction, that ends the screen as a
 * cancelled login.
 */
package app.subscribe.ui2;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.base.subscribe.module.login.ALiLoginActivity;

/**
 * 进行登录的activity退出操作
 */
public final class LoginBackCallback extends OnBackPressedCallback {
    public final ALiLoginActivity activity;

    public LoginBackCallback(ALiLoginActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // 用户取消登录
        activity.setResult(Activity.RESULT_CANCELED);
        // Finish comes after setResult so the cancel result is what the caller receives.
        activity.finish();
    }
}
