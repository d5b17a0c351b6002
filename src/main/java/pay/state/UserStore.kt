/*
 * Loads the stored User from JSON under key "k_u_if" in the private "pay_conf" preferences. The
 * preferences are cached in prefs on first use. app must be set before loadUser runs, and
 * isNotLoginIn builds on loadUser.
 */
package pay.state

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.tools.pay.entity.User
import com.tools.pay.utils.PayUtils
import pay.PayUtils2

object UserStore {


    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var app: Application? = null

    /**
     * Runs once, on first access to UserStore, before any load.
     */
    init {
        // 确保支付配置已初始化
        PayUtils2.payConfig
        PayUtils.isSupportHuaweiPay()
    }


    @JvmStatic
    fun loadUser(): User? {
        var user: User? = null
        try {
            val gson = Gson()
            val context = app!!.applicationContext
            var preferences = prefs
            if (preferences == null) {
                preferences = context.getSharedPreferences("pay_conf", Context.MODE_PRIVATE)
                prefs = preferences
            }
            //使用gson将json字符串转换成对象
            user = gson.fromJson(preferences!!.getString("k_u_if", ""), User::class.java)
        } catch (e: Exception) {
        }
        return user
    }

    /** True while no stored user is signed in: none is stored, or it has no third-party (login) id. */
    @JvmStatic
    fun isNotLoginIn(): Boolean = loadUser()?.paymentThirdPlatformUserId.isNullOrBlank()
}
