package com.norronia.report.sdk;

import android.view.View;

import lifecycle.Analytics;
import lifecycle.FlagHolder;
import lifecycle.LifecycleCallbacks;

public final class ExitClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // The callbacks are told first because System.exit ends the process and nothing after it
        // runs.
        LifecycleCallbacks callbacks = Analytics.callbacks;
        if (callbacks != null) {
            callbacks.onExit();
        }
        FlagHolder.enabled = false;
        System.exit(0);
    }
}
