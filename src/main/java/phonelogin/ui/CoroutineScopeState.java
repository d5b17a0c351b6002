/*
 * Mutable holder whose exceptionHandler is read by CoroutineErrorHandler; each field is null until
 * assigned.
 */
package phonelogin.ui;

import app.subscribe.ui2.LoginResultHandler;

public final class CoroutineScopeState {
    public OneKeyLoginCoroutine scopeHolder;
    public OneKeyLoginResultCallback dispatcher;
    public LoginResultHandler exceptionHandler;
}
