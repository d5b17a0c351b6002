/*
 * Extends PayCallback2 with onSuccess, which delivers a code string.
 */
package com.tools.pay

interface AuthCodeListener : PayCallback2 {
    override fun onStart()
    override fun onError(resultCode: Int, message: String, sign: String)
    fun onSuccess(code: String)
}
