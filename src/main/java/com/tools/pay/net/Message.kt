/*
 * Holds the status block of a server reply as mapped by Gson. It carries a code, a text and the
 * server's time.
 */
package com.tools.pay.net

import com.google.gson.annotations.SerializedName

class Message {

    @SerializedName("code")
    var code = 0

    @SerializedName("messageInfo")
    var messageInfo: String? = null

    @SerializedName("serverTime")
    var serverTime: Long = 0L

    /**
     * Only code 200 succeeds, so the default of 0 counts as failure.
     */
    val isSuccess: Boolean
        get() = code == 200

    override fun toString(): String {
        return "Message(code=$code, messageInfo=$messageInfo, serverTime=$serverTime)"
    }
}
