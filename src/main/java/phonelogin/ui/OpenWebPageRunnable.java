/*
 * A deferred task that opens a web activity from the config's activity with the given argument
 * bundle.
 */
package phonelogin.ui;

import android.os.Bundle;

import app.subscribe.ui2.CommonUtils;

public final class OpenWebPageRunnable implements Runnable {
    public final OneKeyLoginConfig config;
    public final Bundle args;

    public OpenWebPageRunnable(OneKeyLoginConfig config, Bundle args) {
        this.config = config;
        this.args = args;
    }

    @Override
    public final void run() {
        OneKeyLoginConfig cfg = this.config;
        // Throws NullPointerException here if config is null.
        cfg.getClass();
        CommonUtils.startWebActivity(cfg.activity, args);
    }
}
