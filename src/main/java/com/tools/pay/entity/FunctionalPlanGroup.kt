package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Maps plan type to plan code. Null when the field is absent.
 */
class FunctionalPlanGroup {

    @b_2("planTypeToCodeMap")
    var planTypeToCodeMap: Map<String, String>? = null
}
