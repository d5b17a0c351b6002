/*
 * Holds one public static flag that stays false until some code sets it.
 */
package lifecycle;

/**
 * 标志位容器
 */
public final class FlagHolder {
    public static boolean enabled;
}
