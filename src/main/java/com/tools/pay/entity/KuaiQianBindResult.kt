/*
 * Gson model of recordId, bindCardUrl and sign, each starting as an empty string.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class KuaiQianBindResult {

    @SerializedName("recordId")
    var recordId: String = ""

    @SerializedName("bindCardUrl")
    var bindCardUrl: String = ""

    @SerializedName("sign")
    var sign: String = ""
}
