/*
 * Preference store for the product countdown state, named product_count_down_time_sp;
 * preferenceLazy creates its shared value once, under a lock, from LazyInstanceFactory.
 */
package app.subscribe.ui2;

import androidx.annotation.NonNull;

import app.prefs.PrefsStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * CountDownTimer的状态偏好类
 */
public final class CountDownPreference extends PrefsStore {
    public CountDownPreference() {
        super(0);
    }

    @NonNull
    @Override
    public String prefsName() {
        return "product_count_down_time_sp";
    }

    public static final Lazy preferenceLazy = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,LazyInstanceFactory.INSTANCE
    );
}
