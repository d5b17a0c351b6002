package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities for the report SDK: keeps whether the app is in the foreground
 * (BaseConfigLoader.isRequesting), tells foregroundListeners when it comes to the foreground (true)
 * or leaves it (false), and closes every activity on onExit.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final List<BoolCallback> foregroundListeners = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Number of activities between onStart and onStop; the app counts as foreground while it is
     * above zero.
     */
    private int started;

    /** Finishes every activity still open, which ends the app's UI. */
    public void onExit() {
        // Walks a copy, so activities removed from the list during the loop do not break it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    private void notifyForeground(boolean foreground) {
        // The config loaders send only while the app is in the foreground: a load that starts while
        // it already is goes ahead, one that starts in the background waits for the listeners below.
        BaseConfigLoader.isRequesting = foreground;
        // Walks a copy, so a listener may add or remove listeners while it is being told.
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
        // Only the step from 0 to 1 reports the foreground; further starts change nothing.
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
        // The guard keeps the count from going below zero when a stop comes without a counted
        // start.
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
