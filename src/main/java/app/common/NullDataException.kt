package app.common

/**
 * 空数据异常
 */
data class NullDataException(
    override val message: String = "83"
) : RuntimeException(message)
