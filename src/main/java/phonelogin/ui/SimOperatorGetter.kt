package phonelogin.ui

import android.content.Context
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper

internal object SimOperatorGetter : () -> String {
    override fun invoke(): String {
        // initializes the shared device info helper that owns this lookup
        DeviceInfoHelper.instance
        val tm = PhoneLoginHelper.application!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any exception from the telephony lookup yields "0" instead of propagating; a missing
        // application still throws through the non-null assertion above.
        return try { tm.simOperator } catch (e: Exception) { "0" }
    }
}
