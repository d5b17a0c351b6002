package pay.state

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.tools.pay.entity.User
import com.tools.pay.utils.PayUtils
import pay.PayConfig

object UserStore {


    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var app: Application? = null

    init {
        // 确保支付配置已初始化
        PayConfig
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
            user = gson.b(User::class.java, preferences!!.getString("", "")) as User?
        } catch (e: Exception) {
        }
        return user
    }
}
