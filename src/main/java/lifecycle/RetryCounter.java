/*
 * Mutable retry counter that starts at zero.
 */
package lifecycle;

/**
 * 重试计数容器
 */
public final class RetryCounter {
    public int retryCount;

    public RetryCounter() {
        retryCount = 0;
    }
}
