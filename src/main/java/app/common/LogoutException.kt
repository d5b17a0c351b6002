package app.common

/**
 * 需要重新登录
 */
data class LogoutException(
    override val message: String = "85"
) : RuntimeException(message)
