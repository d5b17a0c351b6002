package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Result of starting a card bind. Missing fields default to empty strings.
 */
class KuaiQianBindResult {

    @b_2("recordId")
    var recordId: String = ""

    @b_2("bindCardUrl")
    var bindCardUrl: String = ""

    @b_2("sign")
    var sign: String = ""
}
