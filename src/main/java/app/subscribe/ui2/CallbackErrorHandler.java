/*
 * Coroutine exception handler that passes each uncaught throwable to a one-argument callback;
 * registered under CoroutineExceptionHandler.Key so a context containing it uses it for failures.
 */
package app.subscribe.ui2;

import androidx.annotation.NonNull;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * 回调异常处理器（扩展 AbstractCoroutineContextElement，实现 CoroutineExceptionHandler 接口）
 */
public final class CallbackErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function1 callback;
    public CallbackErrorHandler(PhoneLoginCallbackLambda callback) {
        super(CoroutineExceptionHandler.Key);
        this.callback = callback;
    }

    @Override
    public void handleException(@NonNull CoroutineContext context, @NonNull Throwable throwable) {
        // With a null callback the throwable is dropped without any trace.
        if (callback != null) {
            callback.invoke(throwable);
        }
    }
}
