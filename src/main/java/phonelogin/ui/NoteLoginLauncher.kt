/*
 * Opens PlNoteLoginActivity from the given activity with is_show_ali_login set to false and the
 * open type, which defaults to "dire_open"; a null activity starts nothing.
 */
package phonelogin.ui

import android.app.Activity
import android.content.Intent
import com.callaren.phonelogin.page.PlNoteLoginActivity

object NoteLoginLauncher {
    fun startNoteLogin(
        activity: Activity?,
        openType: String = "dire_open"
    ) {
        activity?.run {
            Intent(this, PlNoteLoginActivity::class.java).apply {
                putExtra("is_show_ali_login", false)
                putExtra("open_type", openType)
                startActivity(this)
            }
        }
    }
}
