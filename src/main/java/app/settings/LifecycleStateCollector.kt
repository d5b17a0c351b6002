/*
 * Runs a refresh of the settings screen each time the owner reaches RESUMED. The refresh shows the
 * login-success toast once if one is pending, binds fresh account info, refreshes the items and
 * starts a view-model refresh.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.torravia.cammark.settings.SettingFragmentVM
import com.tools.pay.PaySdk
import android.widget.Toast
import com.torravia.cammark.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pay.PayUtils2

internal class LifecycleStateCollector(
    private val owner: LifecycleOwner,
    private val fragment: SettingFragmentView
) : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts RefreshSettingsAction on every entry to RESUMED, cancels it
        // when the owner drops below RESUMED, and suspends until the owner is destroyed.
        scope.apply { owner.repeatOnLifecycle(Lifecycle.State.RESUMED, RefreshSettingsAction(fragment)) }
    }
}

internal class RefreshSettingsAction(
    private val fragment: SettingFragmentView
) : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A pending login success message is shown once when the screen resumes
        if (fragment.pendingLoginToast) {
            if (PaySdk.isLogin()) {
                Toast.makeText(fragment.requireContext(), R.string.login_success, Toast.LENGTH_SHORT).show()
            }
            // Cleared whether or not login succeeded, so the flag is checked on only one resume.
            fragment.pendingLoginToast = false
        }
        fragment.bindAccountInfo(PayUtils2.loadAccountInfo())
        fragment.refreshItems()
        val viewModel: SettingFragmentVM? = fragment.viewModel
        if (viewModel != null) {
            // Launched in the view model's scope rather than the resume block, so pausing the
            // screen does not cancel it.
            viewModel.viewModelScope.launch(block = ViewModelRefreshAction(viewModel))
        }
    }
}
