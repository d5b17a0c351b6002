/*
 * Gson model holding a string-to-string map, null if absent.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class FunctionalPlanGroup {

    @SerializedName("planTypeToCodeMap")
    var planTypeToCodeMap: Map<String, String>? = null
}
