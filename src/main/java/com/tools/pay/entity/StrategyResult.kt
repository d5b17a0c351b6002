/*
 * Wraps one Gson-mapped flag, isBlack, which stays null when the key is absent.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class StrategyResult {

    @SerializedName("isBlack")
    var isBlack: Boolean? = null

}
