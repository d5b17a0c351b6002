/*
 * Gson model carrying only a qrCode string, null when absent.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class DouGongPayData {

    @SerializedName("qrCode")
    var qrCode: String? = null
}
