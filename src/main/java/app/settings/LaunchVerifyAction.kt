/*
 * Runs LogoutAndAccelerate on the IO dispatcher inside the fragment's lifecycle scope and shows a
 * toast based on its Boolean result. On success it also refreshes the view model's pay state and
 * then reloads the user state.
 */
package app.settings

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.torravia.cammark.R
import com.torravia.cammark.settings.SettingFragmentVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LogoutAndAccelerate

class LaunchVerifyAction : () -> Unit {
    lateinit var fragment: SettingFragmentView

    constructor(fragment: SettingFragmentView) {
        this.fragment = fragment
    }

    override fun invoke() {
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed before the work ends.
        fragment.lifecycleScope.launch {
            val resultObj = withContext(Dispatchers.IO) { LogoutAndAccelerate()() }
            // A result that is not a Boolean throws ClassCastException inside the coroutine, and
            // no toast is shown.
            val verifyStatus = resultObj as Boolean
            if (!verifyStatus) {
                Toast.makeText(fragment.requireContext(), R.string.account_verify_error, Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(fragment.requireContext(), R.string.account_verify_success, Toast.LENGTH_SHORT)
                    .show()
                // A failed refresh must not stop the user state from reloading
                try {
                    val vmObj = fragment.viewModel
                    val vm = vmObj as SettingFragmentVM
                    vm.refreshPayState()
                } catch (ignored: Throwable) {
                }
                fragment.loadUserState(null)
            }
        }
    }
}
