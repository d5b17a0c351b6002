/*
 * Runnable that calls b(21, "true") on the handler returned by NativeCrashHandler.d().
 */
package app.crash.report;



public final class NativeStateUpdater implements Runnable{
    @Override
    public final void run() {
        NativeCrashHandler.d().b(21, String.valueOf(true));
    }
}
