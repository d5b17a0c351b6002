/*
 * Lazy initializer returning PhoneLoginHelper.params.ch, read at invoke time.
 */
package phonelogin.ui

import com.callaren.phonelogin.PhoneLoginHelper

object ParamsEGetter : () -> Any? {
    override fun invoke(): Any? {
        return PhoneLoginHelper.params.ch
    }
}
