package app.callback

// Login key, with a flag for the debug base URL
data class KeyParams(
    val key: String,
    val useDebugBaseUrl: Boolean
)
