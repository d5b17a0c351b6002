package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 用户订阅产品
 */
data class SubscribeRecord (

    @JsonField(value = "title")
    var title: String = "", //商品名称
    @JsonField(value = "vipStartTimeStr")
    var vipStartTimeStr: String = "", //开始时间
    @JsonField(value = "vipEndTimeStr")
    var vipEndTimeStr: String = "", //过期时间
    @JsonField(value = "appName")
    var appName: String = "", //app应用名
    @JsonField(value = "channelStr")
    var channelStr: String = "", //渠道的字符串名称
    @JsonField(value = "channel")
    var channel: Int = 0,
    @JsonField(value = "payTimeStr")
    var payTimeStr: String = "",//支付时间
    @JsonField(value = "transactionId")
    var transactionId: String = "",//流水号
    @JsonField(value = "payOrderId")
    var payOrderId: String = "",//订单id
    @JsonField(value = "vipExpireStatus")
    var vipExpireStatus: Int = 0,   //会员过期状态
    @JsonField(value = "refundOrderStatus")
    var refundOrderStatus: Int = 0, //退款状态

    @JsonField(value = "skuDays")
    var skuDays: Int = 0,   //订阅周期
)
