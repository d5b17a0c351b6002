/*
 * Gson model pairing a total coin count with today's count.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

data class Coin(
    @SerializedName("totalCoin")
    var totalCoin: Long,
    @SerializedName("todayCoin")
    var todayCoin: Long
)
