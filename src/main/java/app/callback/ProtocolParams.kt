package app.callback

// URLs of the user agreement and the privacy policy
data class ProtocolParams(
    val userProtocolUrl: String,
    val privacyProtocolUrl: String
)
