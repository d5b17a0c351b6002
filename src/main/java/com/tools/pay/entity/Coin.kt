package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both totals are non-null, so a payload must carry both fields.
 */
data class Coin(
    @b_2("totalCoin")
    var totalCoin: Long,
    @b_2("todayCoin")
    var todayCoin: Long
)
