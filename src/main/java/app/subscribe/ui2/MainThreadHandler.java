/*
 * One shared Handler on the main looper, for posting work to the UI thread.
 */
package app.subscribe.ui2;

import android.os.Handler;
import android.os.Looper;

/**
 * 持有主线程的 Handler
 */
public abstract class MainThreadHandler {
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
}
