/*
 * Countdown callback for the single-product page: ticks write the remaining whole seconds to
 * countDownText, and finishing sets isSubscribing, hides countDownText and shows contentView. Each
 * step rereads host.viewBinding and skips a null binding or view, so calls after the views are
 * gone change no UI.
 */
package app.subscribe.ui2;

import android.view.View;
import android.widget.TextView;

import app.pay.ui.SingleProductFragment;
import helpers.SubscribeViews;

import com.base.subscribe.utils.MyCountDownTimer;

/**
 * 倒计时器回调
 */
public final class CountDownTimerHandler extends MyCountDownTimer.DefaultTimerCallBack {
    public final SingleProductFragment host;

    public CountDownTimerHandler(SingleProductFragment host) {
        this.host = host;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        SubscribeViews viewBinding = host.viewBinding;
        TextView textView = viewBinding != null ? viewBinding.countDownText : null;
        if (textView != null) {
            // Truncating division: 1500 ms left shows 1.
            String countDown = millisUntilFinished / 1000 + "";
            textView.setText(countDown);
        }
    }

    @Override
    public void onFinish() {
        // Set before the null checks, so the flag flips even when no views remain.
        host.isSubscribing = true;
        SubscribeViews viewBinding = host.viewBinding;
        View textView = viewBinding != null ? viewBinding.countDownText : null;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        SubscribeViews viewBinding1 = host.viewBinding;
        View view = viewBinding1 != null ? viewBinding1.contentView : null;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart(long totalTime) {
        super.onStart(totalTime);
        SubscribeViews viewBinding = host.viewBinding;
        TextView textView = viewBinding != null ? viewBinding.countDownText : null;
        if (textView != null) {
            // Fixed initial text 3, independent of totalTime.
            textView.setText("3");
        }
    }
}
