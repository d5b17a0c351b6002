/*
 * Bottom sheet built from SubRenewalDialogBinding with two actions. The close icon just dismisses,
 * while the go-on button dismisses and then invokes the TeamPayRefreshAction as a function.
 */
package app.pay.dialog

import android.view.WindowManager

import com.common.pay.R
import com.torravia.cammark.team.pay.TeamPayActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.binding.SubRenewalDialogBinding
import app.login.TeamPayRefreshAction

import com.torravia.cammark.BuildConfig

class TeamPayGoOnDialog(
    context: TeamPayActivity,
    goOnCallback: TeamPayRefreshAction
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Inflated with the dialog's own layoutInflater during construction, so its views exist before
     * init wires the listeners.
     */
    @JvmField
    val binding: SubRenewalDialogBinding =
        SubRenewalDialogBinding.inflate(layoutInflater)

    init {
        // block screenshots unless they are allowed
        if (!BuildConfig.DEBUG_LOG) {
            // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(binding.root)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnGoOn.setOnClickListener {
            dismiss()
            goOnCallback()
        }
    }
}
