package com.tools.pay

/**
 * What sign-in and auth listeners share: the start of the flow and its failure.
 */
interface PayCallback2 {
    fun onStart()

    /**
     * Failures arrive as a code, a short message and a detail text.
     */
    fun onError(code: Int, msg: String, errorDetail: String)
}
