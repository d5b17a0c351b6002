/*
 * Unchecked exception that carries a checked exception as its cause.
 */
package app.crash.report;

public final class WrappedException extends RuntimeException {
    public WrappedException(Exception exception) {
        super(exception);
    }
}
