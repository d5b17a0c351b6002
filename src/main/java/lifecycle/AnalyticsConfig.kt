package lifecycle

/**
 * The app's settings for [Analytics.init]: the user id (null before the user is known), whether
 * the report log is on, and what to run once analytics is ready.
 */
class AnalyticsConfig(val userId: String?, val debug: Boolean, val onReady: (() -> Unit)?)
