/*
 * Shows the auto-renewal screen for a subscription and lets the user cancel it. The cancel button
 * starts disabled, and each resume launches a coroutine through loadAutoRenewInfo that fills the
 * view, stores agreementId and payChannel on the fragment and enables the button only for an
 * active renewal. A click opens a confirmation dialog, and confirming it launches
 * CancelSubscriptionCoroutine.cancel with the host activity and this fragment.
 */
package com.tools.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AutoRenewFragment : Fragment() {

    /**
     * Written by loadAutoRenewInfo on every resume; null and -1 are what remain when no renewal
     * info has been loaded.
     */
    internal var agreementId: String? = null
    internal var payChannel = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pay_sdk_fragment_auto_renew, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The view can be null after it is destroyed, and then no reload is started.
        view?.let { v ->
            lifecycleScope.launch {
                loadAutoRenewInfo(this@AutoRenewFragment, v)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancelBtn = view.findViewById<View>(R.id.cancel_sub)
        cancelBtn.setOnClickListener { showCancelConfirmDialog(it) }
        // Stays disabled until the loader finds renewalStatus equal to 1.
        cancelBtn.isEnabled = false
    }

    fun cancelSubscription(view: View) {
        // If the fragment is detached, nothing is launched.
        val activity = this.activity ?: return
        lifecycleScope.launch {
            CancelSubscriptionCoroutine.cancel(activity, this@AutoRenewFragment)
        }
    }

    fun showCancelConfirmDialog(v: View) {
        val activity2 = activity ?: return
        val helper = PayActionHelper(activity2)
        helper.setMessage(getString(R.string.pay_sdk_cancel_sub_desc))
            .setPositiveButton(getString(R.string.ok)) { cancelSubscription(it) }.show()
    }
}
