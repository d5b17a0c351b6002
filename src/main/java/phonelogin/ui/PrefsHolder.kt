package phonelogin.ui

import app.prefs.PrefsStore

/**
 * The phone-login device store (PrefsStore type 1), where DeviceIdGenerator keeps the device id.
 */
class PrefsHolder : PrefsStore(1) {
    override fun prefsName(): String = "sp_phone_login_device_uuid"

    companion object {
        /**
         * One shared instance, made by ObjectFactory on first access; lazy with no mode given is
         * synchronized.
         */
        val prefsLazy = lazy(ObjectFactory)
    }
}
