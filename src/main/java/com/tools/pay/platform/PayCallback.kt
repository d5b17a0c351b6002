/*
 * Receives a payment outcome. A failure carries a code and can also carry details.
 */
package com.tools.pay.platform

import com.tools.pay.net.Message

interface PayCallback {

    fun onSuccess()

    fun onFail(code: Int, msg: String? = null, serverMessage: Message? = null)

}
