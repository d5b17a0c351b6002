package phonelogin.ui

import android.app.Activity
import android.view.View

/** The back button of a login web page: closes the page. */
class BackClickListener(private val activity: Activity) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Finishes the activity at once; the system's own back handling plays no part.
        activity.finish()
    }
}
