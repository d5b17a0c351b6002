package com.tools.pay

import com.google.gson.annotations.SerializedName
import com.tools.pay.net.Message

/**
 * The part every pay server answer shares: its message (code, message info, server time).
 */
open class ResponseWrapper {
    /**
     * Null when the answer has no message key; each answer type adds its own fields to this class.
     */
    @SerializedName("message")
    var message: Message? = null
}
