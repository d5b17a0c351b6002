/*
 * Returns pkg from PhoneLoginHelper's shared params, read afresh on each call.
 */
package phonelogin.ui

import com.callaren.phonelogin.PhoneLoginHelper

internal object LoginParamAGetter : () -> Any? {
    override fun invoke(): Any? = PhoneLoginHelper.params.pkg
}
