/*
 * Routes uncaught coroutine exceptions to whichever LoginResultHandler is stored in the shared
 * CoroutineScopeState at the moment of failure.
 */
package phonelogin.ui;

import app.subscribe.ui2.LoginResultHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CoroutineScopeState state;

    public CoroutineErrorHandler(CoroutineScopeState state) {
        // Registered under CoroutineExceptionHandler.Key so that coroutines look it up as their
        // exception handler.
        super(CoroutineExceptionHandler.Key);
        this.state = state;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        LoginResultHandler exceptionHandler = this.state.exceptionHandler;
        if (exceptionHandler != null) {
            exceptionHandler.invoke(exception);
        }
    }
}
