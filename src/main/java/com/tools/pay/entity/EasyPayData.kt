package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the H5 page URL for the EasyPay channel.
 */
class EasyPayData {

    @b_2("h5PayUrl")
    var h5PayUrl: String? = null
}
