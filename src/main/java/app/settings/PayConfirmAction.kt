/*
 * Confirm callback for a dialog. It shows a loading dialog that is cached on the fragment, then
 * runs LogoutAndAccelerate on the IO dispatcher. On a true result it clears PaySdk, refreshes the
 * pay and user state and dismisses the confirm dialog. On false it shows the error toast. The
 * method returns false at once, before the coroutine finishes.
 */
package app.settings

import app.subscribe.dialogs.LoadingDialog
import android.app.Dialog
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.torravia.cammark.R
import com.torravia.cammark.settings.SettingFragmentVM
import com.tools.pay.PaySdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pay.ui2.ConfirmDialog
import login.LogoutAndAccelerate

class PayConfirmAction(private val activity: FragmentActivity, private val fragment: SettingFragmentView, private val mDialog: ConfirmDialog) : (Dialog) -> Boolean {

    override fun invoke(dialog: Dialog): Boolean {
        // Launched in the activity's scope rather than the fragment's, so the work follows the
        // activity's lifecycle.
        activity.lifecycleScope.launch {
            // Progress dialog shown while the request runs
            if (fragment.mLoadingDialog == null) {
                // The dialog is created only once. With no activity attached, none is created, and
                // the later show and dismiss calls do nothing.
                fragment.activity?.let {
                    fragment.mLoadingDialog =  LoadingDialog(it)
                }
            }
            fragment.mLoadingDialog?.show()
            val result = withContext(Dispatchers.IO) { LogoutAndAccelerate()() }
            val payLoneSuccess = result as Boolean
            if (payLoneSuccess) {
                PaySdk.clearAll()
                Toast.makeText(fragment.requireContext(), R.string.un_subscribe_success, Toast.LENGTH_SHORT).show()
                try {
                    val vmObj = fragment.viewModel
                    val vm = vmObj as SettingFragmentVM
                    vm.refreshPayState()
                } catch (e: Throwable) {
                }
                fragment.loadUserState(null)
                // The confirm dialog closes only on success. On failure it stays open so the user
                // can retry.
                mDialog.dismiss()
            } else {
                Toast.makeText(fragment.requireContext(), R.string.un_subscribe_error, Toast.LENGTH_SHORT)
                    .show()
            }

            // Reached from both branches, so the loading dialog closes either way unless an
            // exception escaped earlier.
            fragment.mLoadingDialog?.dismiss()
        }
        return false
    }

}
