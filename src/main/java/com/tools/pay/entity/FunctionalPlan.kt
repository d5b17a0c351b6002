package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * The functional plan the server assigns to this device.
 */
class FunctionalPlan {
    /**
     * Gson fills this from the JSON key "code"; it stays null when that key is absent.
     */
    @SerializedName("code")
    var code: String? = null
}
