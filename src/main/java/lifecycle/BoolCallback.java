/*
 * Receives one boolean result; startPolling uses it to learn when the app comes to the foreground.
 */
package lifecycle;

public interface BoolCallback {
    void onResult(boolean result);
}
