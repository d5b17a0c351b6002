package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * 用户订阅产品
 */
data class SubscribeRecord (

    @SerializedName(value = "title")
    var title: String = "", //商品名称
    @SerializedName(value = "vipStartTimeStr")
    var vipStartTimeStr: String = "", //开始时间
    @SerializedName(value = "vipEndTimeStr")
    var vipEndTimeStr: String = "", //过期时间
    @SerializedName(value = "appName")
    var appName: String = "", //app应用名
    @SerializedName(value = "channelStr")
    var channelStr: String = "", //渠道的字符串名称
    @SerializedName(value = "channel")
    var channel: Int = 0,
    @SerializedName(value = "payTimeStr")
    var payTimeStr: String = "",//支付时间
    @SerializedName(value = "transactionId")
    var transactionId: String = "",//流水号
    @SerializedName(value = "payOrderId")
    var payOrderId: String = "",//订单id
    @SerializedName(value = "vipExpireStatus")
    var vipExpireStatus: Int = 0,   //会员过期状态
    @SerializedName(value = "refundOrderStatus")
    var refundOrderStatus: Int = 0, //退款状态

    @SerializedName(value = "skuDays")
    var skuDays: Int = 0,   //订阅周期
)
