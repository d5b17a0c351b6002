package lifecycle;

/** Listener an app may set on its SdkConfig for the reports it sends. */
public interface ReportListener {
}
