/*
 * Supplier that reads versionCode from PhoneLoginHelper's params again on each call.
 */
package phonelogin.ui

import com.callaren.phonelogin.PhoneLoginHelper

object ParamsValueProvider : () -> Any? {
    override fun invoke(): Any? {
        return PhoneLoginHelper.params.versionCode
    }
}
