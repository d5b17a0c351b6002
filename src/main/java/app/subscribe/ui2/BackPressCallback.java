/*
 * Back handler for the multi-product page: once networkErrorShown is set it shows the exit dialog
 * if exitDialogEnabled, otherwise finishes the activity.
 */
package app.subscribe.ui2;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.pay.ui.MultProductFragment;

/**
 * 拦截返回键进行后退操作
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final MultProductFragment host;

    public BackPressCallback(MultProductFragment host) {
        // Enabled from the start, so a back press before networkErrorShown is set is consumed and
        // does nothing.
        super(true);
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        if (host.networkErrorShown) {
            if (host.exitDialogEnabled) {
                host.showExitDialog();
            } else {
                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
