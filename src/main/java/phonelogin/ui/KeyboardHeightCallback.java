/*
 * Receives a keyboard height each time KeyboardVisibilityListener sees it change.
 */
package phonelogin.ui;

public interface KeyboardHeightCallback {
    void onHeightChanged(int keyboardHeight);
}
