package app.crash.report;

/** Told how an upload ended: whether it succeeded, and the server's answer or the error. */
public interface ReportListener {
    /**
     * message is the server's answer, or an error text such as "encode failed".
     */
    void onResult(boolean success, String message);
}
