package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Card binding request. Unset string fields are sent as empty strings rather than omitted; only
 * redirectUrl may be null.
 */
class KuaiQianBindReq {

    @b_2("redirectUrl")
    var redirectUrl: String? = null

    @b_2("bankId")
    var bankId: String = ""

    @b_2("cardHolderName")
    var cardHolderName: String = ""

    @b_2("cardHolderId")
    var cardHolderId: String = ""

    @b_2("phoneNo")
    var phoneNo: String = ""

    @b_2("cardType")
    var cardType: String = ""
}
