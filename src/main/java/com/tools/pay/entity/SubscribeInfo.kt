/*
 * Subscription details mapped by Gson. Because every constructor parameter has a default, fields
 * missing from the JSON stay null, except renewalStatus, which stays 0 (not renewing). agreementId
 * is read from either the "agreementId" or the "subId" key.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * 订阅信息
 */
data class SubscribeInfo (
    /**
     * 下一次支付时间
     */
    @SerializedName(value = "nextTime")
    var nextTime: Long? = null,

    /**
     * 支付金额
     */
    @SerializedName(value = "amount")
    var amount: Long? = null,
    /**
     * 支付渠道
     */
    @SerializedName(value = "payChannel")
    var payChannel: Int? = null,
    /**
     * 续费状态
     */
    @SerializedName(value = "renewalStatus")
    var renewalStatus: Int = 0,
    /**
     * 订阅号
     */
    @SerializedName(value = "agreementId", alternate = ["subId"])
    var agreementId: String? = null,
    /**
     * 币种
     */
    @SerializedName(value = "currencyCode")
    var currencyCode: String? = null,
    /**
     * 周期标识
     */
    @SerializedName(value = "type")
    var type: Int? = null,
    /**
     * 扩展字段
     */
    @SerializedName(value = "skuExt")
    var skuExt: String? = null
) {
    /**
     * 是否续订
     */
    fun isRenewal() = renewalStatus == SUBSCRIBE_STATUS_YES

    /**
     * isRenewal compares only against SUBSCRIBE_STATUS_YES. Any renewalStatus other than 1, not
     * just SUBSCRIBE_STATUS_NO, reads as not renewing; for example, 2 returns false.
     */
    companion object{
        const val SUBSCRIBE_STATUS_NO = 0
        const val SUBSCRIBE_STATUS_YES = 1
    }
}
