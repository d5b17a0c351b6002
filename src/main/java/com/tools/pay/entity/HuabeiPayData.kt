/*
 * Gson model carrying an optional qrCode and an optional signUrl.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class HuabeiPayData {

    @SerializedName("qrCode")
    var qrCode: String? = null

    @SerializedName("signUrl")
    var signUrl: String? = null
}
