package phonelogin.ui

import android.app.Activity
import android.os.Bundle
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * The carrier login page's setup: the SDK that shows it, the activity it opens from, and which
 * rows of that page show (LoginViewDelegate).
 */
class OneKeyLoginConfig(
    @JvmField val activity: Activity,
    @JvmField val authHelper: PhoneNumberAuthHelper
) {
    /** The page's terms are loaded, so a login first needs them accepted. */
    @JvmField var protocolLoaded = false
    /** Rows of the page: Honor, Huawei, Alipay and WeChat login. */
    @JvmField var smsPrivacyChecked = false
    @JvmField var protocolChecked = false
    @JvmField var loginBusy = false
    @JvmField var protocolAgreed = false

    /** Opens a terms page clicked on the carrier page, on the main thread. */
    fun openProtocolPage(url: String?, name: String?) {
        // A null url or name is still put under its key, so the page opened gets a null value
        // rather than no key.
        val args = Bundle().apply {
            putString("url", url)
            putString("title", name)
        }
        // runOnUiThread runs at once when already on the main thread and posts otherwise, so any
        // thread may call this.
        activity.runOnUiThread(OpenWebPageRunnable(this, args))
    }
}
