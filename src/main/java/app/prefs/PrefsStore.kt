package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.base.subscribe.SubInitManager
import com.callaren.phonelogin.PhoneLoginHelper

/**
 * Picks the store in the constructor, so prefsName() runs before a subclass's own fields are set
 * and must not depend on them.
 */
abstract class PrefsStore(type: Int) {
    // Type 1 is the phone-login device store; every other type is named by prefsName().
    val prefs: SharedPreferences = if (type != 1) {
        SubInitManager.appContext.getSharedPreferences(prefsName(), Context.MODE_PRIVATE)
    } else {
        PhoneLoginHelper.application.getSharedPreferences("sp_phone_login_device_uuid", Context.MODE_PRIVATE)
    }

    abstract fun prefsName(): String
}
