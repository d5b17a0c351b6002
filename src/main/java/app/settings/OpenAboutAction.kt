/*
 * Item handler that starts AboutActivity from the fragment's activity and does nothing when the
 * fragment has no activity.
 */
package app.settings

import android.content.Context
import android.content.Intent
import com.torravia.cammark.AboutActivity

internal class OpenAboutAction(
    private val fragment: SettingFragmentView
) : ((Int, ActionItem) -> Unit) {
    override fun invoke(position: Int, item: ActionItem) {
        val context: Context = fragment.activity ?: return
        val intent = Intent(context, AboutActivity::class.java)
        context.startActivity(intent)
    }
}
