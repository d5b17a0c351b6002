package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities for the report SDK: tells foregroundListeners when the app comes to
 * the foreground (true) or leaves it (false), and closes every activity on onExit.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final List<BoolCallback> foregroundListeners = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();
    private int started;

    /** Finishes every activity still open, which ends the app's UI. */
    public void onExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    private void notifyForeground(boolean foreground) {
        for (BoolCallback listener : new ArrayList<>(foregroundListeners)) {
            listener.onResult(foreground);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            notifyForeground(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            notifyForeground(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
