/*
 * Shows the fragment's loading dialog unless it is already showing. It then passes a
 * TagOrLaunchAction for this fragment to CommonUtils.launchWithInit on the fragment's
 * lifecycleScope.
 */
package app.subscribe.ui2

import androidx.lifecycle.lifecycleScope
import app.pay.ui.SingleProductFragment

class ShowLoadingAction(private val fragment: SingleProductFragment) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        if (!fragment.loadingDialogLazy.value.isShowing) {
            fragment.loadingDialogLazy.value.show()
        }
        CommonUtils.launchWithInit(
            fragment.lifecycleScope,
            TagOrLaunchAction(1, fragment)
        )
    }
}
