/*
 * Gson model carrying one h5PayUrl string, null when absent.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class EasyPayData {

    @SerializedName("h5PayUrl")
    var h5PayUrl: String? = null
}
