/*
 * Entry points for tracking a plain event or a payment; both do nothing outside the main process.
 */
package lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import currency.CurrencyResolver;

public final class EventTracker {
    public static void trackEvent(@NonNull String event) {
        if (!SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) return;
        Analytics.track(event, null, false);
    }

    public static void trackPayment(@NonNull String event, @Nullable HashMap<String, Object> map) {
        if (!SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) return;
        // The caller's map, when given, is changed in place.
        if (map == null) {
            map = new HashMap<>();
        }
        // The amount is always reported as 0.0, replacing any amount the caller put in the map.
        map.put("paymentAmount", 0.0);
        // Index 1 gives CNY and 2 gives USD; any other index leaves paymentCurrency unset.
        switch (Analytics.CurrencyMap.currencyIndex[CurrencyResolver.ordinal(1)]) {
            case 1:
                map.put("paymentCurrency", "CNY");
                break;
            case 2:
                map.put("paymentCurrency", "USD");
                break;
        }
        // The payment is queued under the caller's event name, and then a separate xh_paid event
        // is tracked.
        ReportQueue.enqueue(event, System.currentTimeMillis(), map);
        Analytics.track("xh_paid", null, false);
    }

}
