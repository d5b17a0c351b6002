package app.common2

import android.content.Intent
import com.torravia.cammark.App
import com.torravia.cammark.home.HomeActivity

/**
 * Opens the home page from the application context, in a new task when no activity is open.
 */
object OpenMainAction : () -> Unit {
    override fun invoke() {
        val context = App.application
        // NEW_TASK is needed because an application context has no task of its own to start into.
        context.startActivity(Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
