/*
 * Countdown callback for the multi-product page: ticks show whole seconds left in timerText;
 * finishing hides it, shows backImage only if showCloseIcon, and sets networkErrorShown, which
 * lets BackPressCallback act.
 */
package app.subscribe.ui2;

import android.view.View;

import app.pay.ui.MultProductFragment;

import com.base.subscribe.utils.MyCountDownTimer;

/**
 * 倒计时计时器回调（扩展 DefaultTimerCallBack）
 */
public final class CountDownCallback extends MyCountDownTimer.DefaultTimerCallBack {
    public final MultProductFragment host;
    public CountDownCallback(MultProductFragment host) { this.host = host;}
    @Override
    public void onTick(long millisUntilFinished) {
        // Division truncates: 2999 ms left shows 2.
        String countDown = millisUntilFinished/1000+"";
        host.getBinding().timerText.setText(countDown);
    }
    @Override
    public void onFinish() {
        host.networkErrorShown = true;
        host.getBinding().timerText.setVisibility(View.GONE);
        host.getBinding().backImage.setVisibility(host.showCloseIcon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart(long totalTime) {
        super.onStart(totalTime);
        // Starts at a fixed 3, whatever totalTime is.
        host.getBinding().timerText.setText("3");
    }
}
