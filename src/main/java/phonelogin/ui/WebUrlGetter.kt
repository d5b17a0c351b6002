/*
 * Reads the url string extra from the web activity's intent, or null if it is absent.
 */
package phonelogin.ui

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

internal class WebUrlGetter(private val activity: PhoneLoginWebClientActivity) : () -> String? {
    override fun invoke(): String? = activity.intent.getStringExtra("url")
}
