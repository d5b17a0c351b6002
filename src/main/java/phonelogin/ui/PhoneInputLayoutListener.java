/*
 * Measures the phone input area once after layout, passes its height and the bottom view's height
 * to PlPhoneInputFrag, and then asks it to adjust the layout.
 */
package phonelogin.ui;

import android.view.ViewTreeObserver;

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

public final class PhoneInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhoneInputBinding binding;

    public final PlPhoneInputFrag frag;

    public PhoneInputLayoutListener(PlPhoneInputFrag frag, PhoneInputBinding binding) {
        this.binding = binding;
        this.frag = frag;
    }

    @Override
    public final void onGlobalLayout() {
        PhoneInputBinding binding2 = this.binding;
        // Removed before measuring, so the relayout caused by adjustPhoneLayoutHeight does not
        // call it again.
        binding2.llInputPhoneArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int areaHeight = binding2.llInputPhoneArea.getHeight();

        PlPhoneInputFrag frag = this.frag;
        frag.areaHeight = areaHeight;
        frag.bottomHeight = binding2.bottomView.getHeight();
        frag.adjustPhoneLayoutHeight();
    }
}
