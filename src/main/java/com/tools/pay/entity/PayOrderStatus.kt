/*
 * Maps a payment order status reply through Gson and turns its numeric status and its sign-status
 * string into yes/no checks against the companion constants.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class PayOrderStatus {
    /**
     * Defaults to 0, which matches no constant, so isPaySuccess stays false until a 1 arrives.
     */
    @SerializedName("status")
    var status: Int = 0

    //商品订单号
    @SerializedName("skuPayOrderId")
    var skuPayOrderId: String? = null

    //免密签约状态 START：签约中，NORMAL：正常使用状态，UNSIGN：解约
    @SerializedName("signStatus")
    var signStatus: String? = null

    @SerializedName("agreementNo")
    var agreementNo: String? = null

    @SerializedName("userSignId")
    var userSignId: String? = null

    //显示是否已经支付成功
    val isPaySuccess: Boolean
        get() = status == PAY_ORDER_SUCCESS

    /**
     * Only NORMAL counts; START, UNSIGN or a null signStatus all give false.
     */
    val isSignSuccess: Boolean get() = signStatus == SIGN_STATUS_NORMAL

    companion object {
        const val PAY_ORDER_SUCCESS = 1//支付成功
        const val PAY_ORDER_FAIL = 2//支付失败

        const val SIGN_STATUS_START = "START"
        const val SIGN_STATUS_NORMAL = "NORMAL"
        const val SIGN_STATUS_UN_SIGN = "UNSIGN"
    }

}
