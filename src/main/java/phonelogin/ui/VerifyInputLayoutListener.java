/*
 * Runs once after the verify page lays out: it measures the login row and hands its height plus a
 * margin to PlVerifyInputFrag, then asks it to adjust.
 */
package phonelogin.ui;

import android.view.ViewTreeObserver;

import app.subscribe.ui2.CommonUtils;
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;

public final class VerifyInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhoneInputBinding2 binding;
    public final PlVerifyInputFrag frag;

    public VerifyInputLayoutListener(PlVerifyInputFrag frag, PhoneInputBinding2 binding) {
        this.binding = binding;
        this.frag = frag;
    }

    @Override
    public final void onGlobalLayout() {
        PhoneInputBinding2 b = this.binding;
        // Removed first so that relayouts caused by adjustVerifyHeight do not fire it again.
        b.loginRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The extra CommonUtils.dpToPx(20.0F) pixels are added on top of the measured row height.
        int loginHeight = b.loginRow.getHeight() + CommonUtils.dpToPx(20.0F);
        PlVerifyInputFrag frag = this.frag;
        frag.setAreaHeight(loginHeight);
        frag.adjustVerifyHeight(b);
    }
}
