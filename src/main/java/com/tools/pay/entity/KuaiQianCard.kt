package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * A bound card identified by its record id. Only the last four digits of the card number are held.
 */
class KuaiQianCard {

    @b_2("recordId")
    var recordId: String = ""

    @b_2("bankId")
    var bankId: String = ""

    @b_2("cardNoLast4")
    var cardNoLast4: String = ""
}
