/*
 * Coroutine exception handler that ignores every throwable it receives, so a coroutine context
 * holding it ends uncaught failures silently, with nothing logged or rethrown.
 */
package app.subscribe.ui2;

import androidx.annotation.NonNull;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * 协程异常处理器（扩展 AbstractCoroutineContextElement，实现 CoroutineExceptionHandler 接口）
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // 无参构造函数
    public CoroutineErrorHandler() { super(CoroutineExceptionHandler.Key); }
    /**
     * Empty body: the throwable is discarded.
     */
    @Override
    public void handleException(@NonNull CoroutineContext context, @NonNull Throwable throwable) {
        // 异常被忽略
    }
}
