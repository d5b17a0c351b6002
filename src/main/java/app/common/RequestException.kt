package app.common

/**
 * 接口请求异常
 */
data class RequestException(
    override val message: String
) : RuntimeException(message)
