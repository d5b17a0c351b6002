package app.settings

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The page the settings page opens when its view model's notificationState asks for it. What the
 * page shows is not in the tree; it opens empty.
 */
class GoActivity : AppCompatActivity() {
    companion object {
        /**
         * The context should be an Activity, as no new-task flag is set.
         */
        fun start(context: Context) = context.startActivity(Intent(context, GoActivity::class.java))
    }
}
