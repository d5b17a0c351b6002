/*
 * Gson-mapped card fields. Only redirectUrl is nullable; the other five are non-null strings that
 * start empty.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class KuaiQianBindReq {

    @SerializedName("redirectUrl")
    var redirectUrl: String? = null

    @SerializedName("bankId")
    var bankId: String = ""

    @SerializedName("cardHolderName")
    var cardHolderName: String = ""

    @SerializedName("cardHolderId")
    var cardHolderId: String = ""

    @SerializedName("phoneNo")
    var phoneNo: String = ""

    @SerializedName("cardType")
    var cardType: String = ""
}
