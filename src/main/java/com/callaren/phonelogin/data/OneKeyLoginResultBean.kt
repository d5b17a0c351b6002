package com.callaren.phonelogin.data

import com.google.gson.annotations.SerializedName
import com.tools.pay.net.Message

/** The login server's answer: its message carries the code (200 is success) and the info. */
class OneKeyLoginResultBean : Bean {
    /**
     * Null when the answer has no message key.
     */
    @SerializedName("message")
    var message: Message? = null
}
