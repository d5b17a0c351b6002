/*
 * Gson model of a card: record id, bank id and last four digits.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class KuaiQianCard {

    @SerializedName("recordId")
    var recordId: String = ""

    @SerializedName("bankId")
    var bankId: String = ""

    @SerializedName("cardNoLast4")
    var cardNoLast4: String = ""
}
