package app.common

/**
 * 网络异常
 */
data class NetworkException(
    override val message: String
) : RuntimeException(message)
