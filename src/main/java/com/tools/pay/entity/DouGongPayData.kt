package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the QR code payload for the DouGong channel.
 */
class DouGongPayData {

    @b_2("qrCode")
    var qrCode: String? = null
}
