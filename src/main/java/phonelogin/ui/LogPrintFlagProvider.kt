/*
 * Returns PhoneLoginHelper.isLogPrint, read again on each call.
 */
package phonelogin.ui

import com.callaren.phonelogin.PhoneLoginHelper

object LogPrintFlagProvider {
    operator fun invoke() = PhoneLoginHelper.isLogPrint
}
