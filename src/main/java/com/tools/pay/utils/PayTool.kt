/*
 * Answers payment-side questions about IP blacklist status, server time and the new-user flag, and
 * parses timestamps. IP status comes from queryIpBlack under a timeout and is kept in one shared
 * nullable cache that checkIp, checkIpSync and isIpBlack all read. A timeout or null result leaves
 * the cache null, so the next non-forced call queries again.
 */
package com.tools.pay.utils

import com.tools.pay.PayManager
import com.tools.pay.PaySettings
import com.tools.pay.net.Request
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PayTool {

    private var ipBlackCache: Boolean? = null // 黑IP缓存
    private val OFFSET_COLON_REGEX = Regex("([+-]\\d{2}):(\\d{2})$")

    /**
     * 检查IP是否黑名单，其中force为false时，有缓存优先使用缓存，否则直接查询接口
     */
    fun checkIp(
        force: Boolean = false,
        timeout: Long = 1500,
        callback: ((Boolean?) -> Unit)? = null
    ) {
        if (!force && ipBlackCache != null) {
            callback?.invoke(ipBlackCache)
            return
        }
        PayManager.scope.launch {
            ipBlackCache = withTimeoutOrNull(timeout) {
                queryIpBlack()
            }
            // Reads back the cache just assigned, so the callback gets null on timeout.
            callback?.invoke(isIpBlack())
        }
    }

    suspend fun checkIpSync(force: Boolean = false, timeout: Long = 1500): Boolean? {
        if (!force && ipBlackCache != null) {
            return ipBlackCache
        }
        ipBlackCache = withTimeoutOrNull(timeout) {
            queryIpBlack()
        }
        return ipBlackCache
    }

    /**
     * A stored server time of zero or less falls back to the local clock.
     */
    fun getRecentlyServerTime() = PaySettings.recentlyServerTime.let {
        if (it > 0) it else System.currentTimeMillis()
    }

    fun isIpBlack() = ipBlackCache

    fun isNewUser() = PaySettings.isNewUser

    /**
     * 把 ISO 字符串转成毫秒时间戳
     * 支持样式：
     * - 2025-11-07T08:15:22.389+00:00
     * - 直接是 毫秒时间戳（全数字）→ 直接返回
     *
     * 失败返回 null（不抛异常）
     */
    fun parseToEpochMillisOrNull(input: String?): Long? {
        val src = input?.trim().orEmpty()
        if (src.isEmpty()) return null

        // 1) 如果是纯数字，按时间戳（毫秒）直接返回
        src.toLongOrNull()?.let { return it }

        return runCatching {
            // 2) 规范化时区格式： +08:00 -> +0800
            val normalized = src.replace(OFFSET_COLON_REGEX, "$1$2")

            // 3) 按带毫秒和时区偏移的模式严格解析
            val out = SimpleDateFormat("""yyyy-MM-dd'T'HH:mm:ss.SSSZ""", Locale.US)
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over. Any parse exception becomes null through runCatching.
            out.isLenient = false
            val d: Date? = out.parse(normalized)
            d?.time
        }.getOrNull()
    }

    suspend fun queryIpBlack(): Boolean? = Request.getStrategyResult()?.isBlack

}
