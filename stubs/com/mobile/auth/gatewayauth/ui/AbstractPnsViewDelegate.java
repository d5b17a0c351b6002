// Stand-in for the carrier one-click login SDK (com.mobile.auth), which no registry here serves.
// Fills the app's own views on the carrier login page; that page never opens in this build, so no
// view is ever handed in and findViewById finds nothing.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
