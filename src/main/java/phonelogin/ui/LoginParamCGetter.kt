/*
 * Returns phoneChannel from PhoneLoginHelper's shared params, read afresh on each call.
 */
package phonelogin.ui

import com.callaren.phonelogin.PhoneLoginHelper

internal object LoginParamCGetter : () -> Any? {
    override fun invoke(): Any? = PhoneLoginHelper.params.phoneChannel
}
