/*
 * Reports an onHonorLogin request from the one-key page, ignores repeat taps that isDoubleClick
 * catches within 500L, and does nothing when no callback is set.
 */
package phonelogin.ui;

import android.view.View;

import app.subscribe.ui2.CommonUtils;
import com.callaren.phonelogin.PhoneLoginHelper;

public final class OneKeyLoginClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        if (CommonUtils.isDoubleClick(it, 500L)) {
            return;
        }
        if (PhoneLoginHelper.INSTANCE.getPlCallback() != null) {
            PhoneLoginHelper.INSTANCE.getPlCallback().onHonorLogin("one_key_login");
        }
    }
}
