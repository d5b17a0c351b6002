package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the QR code and sign URL for Huabei. Either may be absent.
 */
class HuabeiPayData {

    @b_2("qrCode")
    var qrCode: String? = null

    @b_2("signUrl")
    var signUrl: String? = null
}
