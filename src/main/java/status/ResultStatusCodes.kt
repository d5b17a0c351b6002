package status

/**
 * The result codes a pay result carries ("resultStatus"), each with its memo text.
 */
object ResultStatusCodes {

    /**
     * Codes must stay unique: fromCode returns the first match.
     */
    enum class Status(val code: Int, val memo: String) {
        SUCCEEDED(9000, "处理成功"),
        PROCESSING(8000, "正在处理中"),
        FAILED(4000, "系统繁忙，请稍后再试"),
        DOUBLE_REQUEST(5000, "重复请求"),
        CANCELED(6001, "用户取消"),
        NETWORK_ERROR(6002, "网络连接异常"),
        UNKNOWN(6004, "支付结果未知")
    }

    /** The status of a code; an unknown code counts as FAILED. */
    fun fromCode(code: Int): Status = Status.values().firstOrNull { it.code == code } ?: Status.FAILED

    /**
     * Returns the numeric code, not a Status.
     */
    fun getStatus(status: Status): Int = status.code

    fun getMemo(status: Status): String = status.memo
}
