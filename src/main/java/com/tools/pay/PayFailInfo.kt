package com.tools.pay

import com.tools.pay.entity.Sku
import com.tools.pay.net.Message

/** 支付失败的结果 */
data class PayFailInfo(
    /** 尝试支付的 SKU*/
    val sku: Sku,
    /** 错误码 */
    val code: Int,
    /** 错误信息 */
    val message: String?,
    /** 服务器返回的错误信息 */
    val serverMessage: Message? = null
)
