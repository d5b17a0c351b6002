/*
 * Coroutine body that loads the settings fragment's user state and catches any Exception, so a
 * failed load ends the coroutine without crashing.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

internal class FetchSettingsAction(
        private  val fragment: SettingFragmentView
) : (suspend (CoroutineScope) -> Unit) {

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            fragment.loadUserState()
        } catch (e: Exception) {
            val TAG = fragment.TAG
        }
    }
}
