/*
 * Reports onWeChatLogin with source one_key_login, ignores repeat taps within the 500L window, and
 * does nothing when no callback is set.
 */
package phonelogin.ui;

import android.view.View;

import app.subscribe.ui2.CommonUtils;
import com.callaren.phonelogin.PhoneLoginHelper;

public final class WeChatLoginClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        if (CommonUtils.isDoubleClick(it, 500L)) return;
        if (PhoneLoginHelper.INSTANCE.getPlCallback() != null) {
            PhoneLoginHelper.INSTANCE.getPlCallback().onWeChatLogin("one_key_login");
        }
    }
}
