/*
 * Follows the same pattern as OneKeyLoginClickListener but calls onAliLogin: repeat taps within
 * the 500L window are ignored, and nothing happens when no callback is set.
 */
package phonelogin.ui;

import android.view.View;

import app.subscribe.ui2.CommonUtils;
import com.callaren.phonelogin.PhoneLoginHelper;

public final class OneKeyLoginOtherClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        if (CommonUtils.isDoubleClick(it, 500L)) return;
        if (PhoneLoginHelper.INSTANCE.getPlCallback() != null) {
            PhoneLoginHelper.INSTANCE.getPlCallback().onAliLogin("one_key_login");
        }
    }
}
