/*
 * Runs one of two fragment actions as a no-argument function, chosen by type: 0 casts the fragment
 * to SingleProductFragment, ticks its pay check box and calls pay(); any other value casts it to
 * AutoRenewalFragment and runs CancelRenewalLambda in a coroutine.
 */
package app.subscribe.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.pay.ui.SingleProductFragment
import app.renewal.AutoRenewalFragment
import app.renewal.CancelRenewalLambda

class FragmentAction(
    private val fragment: Fragment,
    private val type: Int
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                val singleProductFragment = fragment as SingleProductFragment
                val fragmentSubNewProductBinding = singleProductFragment.viewBinding
                val ivPayCheck = fragmentSubNewProductBinding?.ivPayCheck
                // When the binding is null the tick is skipped, but pay() still runs.
                ivPayCheck?.isSelected = true
                singleProductFragment.pay()
            }

            else -> {
                val autoRenewalFragment = fragment as AutoRenewalFragment
                // The cancel runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                autoRenewalFragment.lifecycleScope.launch {
                    CancelRenewalLambda(autoRenewalFragment)()
                }
            }
        }
    }
}
