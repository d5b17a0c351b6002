/*
 * On each resume, the notification switch is set on only when both the system notification setting
 * and the saved preference are on. A pending enable request is also finished here: a toast is
 * shown if notifications are still off, otherwise the preference is saved as on.
 */
package app.settings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import android.widget.Toast
import com.torravia.cammark.R
import data.prefs.AppPreferences
import kotlinx.coroutines.CoroutineScope

internal class NotificationStateCollector(
    private val owner: LifecycleOwner,
    private val fragment: SettingFragmentView
) : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {
        scope.run {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED, NotificationSyncAction(fragment))
        }
    }
}

internal class NotificationSyncAction(
    private val fragment: SettingFragmentView
) : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Read on every resume because the user may have changed the system setting while away
        // from the screen.
        val notificationsEnabled = NotificationManagerCompat.from(fragment.requireActivity()).areNotificationsEnabled()
        // Finish a pending request to turn notifications on once the user is back
        if (fragment.pendingNotificationEnable) {
            if (!notificationsEnabled) {
                Toast.makeText(fragment.requireActivity(), R.string.notification_permission_denied, Toast.LENGTH_SHORT).show()
            } else {
                val prefs = AppPreferences.getInstance(fragment.requireContext())
                if (prefs != null) {
                    prefs.putBoolean2(prefs.notificationOpenKey, true)
                }
            }
            // Cleared either way, so the toast or the save happens once per request.
            fragment.pendingNotificationEnable = false
        }
        val prefs = AppPreferences.getInstance(fragment.requireContext())
        // A missing preferences instance counts as off.
        val savedEnabled = if (prefs != null) prefs.getBoolean2(prefs.notificationOpenKey, false) else false
        fragment.setNotificationChecked(savedEnabled && notificationsEnabled)
    }
}
