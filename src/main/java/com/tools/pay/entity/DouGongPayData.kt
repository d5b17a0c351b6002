package com.tools.pay.entity

import y5.b_2

/**
 * Holds the QR code payload for the DouGong channel.
 */
class DouGongPayData {

    @b_2("qrCode")
    var qrCode: String? = null
}
