package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

class StrategyResult {

    /**
     * Nullable so that a missing isBlack field stays null and can be told apart from an explicit
     * false.
     */
    @b_2("isBlack")
    var isBlack: Boolean? = null

}
