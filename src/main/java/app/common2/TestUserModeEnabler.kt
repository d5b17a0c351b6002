/*
 * Enables test user mode: adds VIP days for a fixed test account, refetches the user, then shows a
 * confirmation toast.
 */
package app.common2

import android.widget.Toast
import com.torravia.cammark.AboutActivity
import com.tools.pay.PaySdk
import pay.PayUtils2

class TestUserModeEnabler(val activity: AboutActivity) {
    suspend fun enable() {
        val mobile = "13579"
        val password = "02468"
        PaySdk.addVipDay(mobile, password)
        PayUtils2.fetchUser()
        Toast.makeText(activity, "已开启测试用户模式", Toast.LENGTH_SHORT).show()
    }
}
