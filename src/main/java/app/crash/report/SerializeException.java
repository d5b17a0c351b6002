package app.crash.report;

/** A value that the binary format can't write or read. */
public final class SerializeException extends RuntimeException {
    public SerializeException(String message) {
        // Unchecked, so it passes through methods that have no throws clause.
        super(message);
    }
}
