/*
 * Shows a long, centered toast built from the SDK's custom layout, keeping the last one in a
 * static field so each new toast cancels the one before. showToast(CharSequence) moves the work to
 * the main thread when needed.
 */
package com.tools.pay.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.pay.MainHandlerHolder;
import com.tools.pay.PaySdk;
import com.tools.pay.R;

public class ToastUtils {
    /**
     * 用于显示在主线程提示框的实例
     */
    private static Toast toast;

    /**
     * Performs no thread switch, unlike showToast, so callers must already be on the main thread.
     */
    public static void showToastDirect(CharSequence text) {
        runShowToast(text);
    }

    public static void cancel() {
        if (null != toast) {
            toast.cancel();
        }
    }

    private static void runShowToast(CharSequence text) {
        showToastInternal(text);
    }

    public static void showToast(int resId) {
        showToast(PaySdk.INSTANCE.getContext().getString(resId));
    }

    private static void showToastInternal(CharSequence text) {
        // Cancelling first stops toasts from queuing up behind each other.
        ToastUtils.cancel();
        final Context c = PaySdk.INSTANCE.getContext();
        toast = Toast.makeText(c, text, Toast.LENGTH_LONG);
        View toastRoot = LayoutInflater.from(c).inflate(R.layout.pay_sdk_view_toast, null);
        TextView tvToastContent = (TextView) toastRoot.findViewById(R.id.toast_content);
        tvToastContent.setText(text);
        toast.setView(toastRoot);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(CharSequence text) {
        // Off the main thread the call is posted to the main handler and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {//正常显示
            showToastInternal(text);
        } else {
            // 非主线程时转到主线程显示
            MainHandlerHolder.handler.post(() -> showToastInternal(text));
        }
    }
}
