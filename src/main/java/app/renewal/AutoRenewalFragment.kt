package app.renewal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.subscribe.ui2.AutoRenewalBinding
import app.subscribe.ui2.SubscribeInfoUpdater
import com.base.subscribe.R
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A Fragment designed to show the status of automatic subscription renewal.
 * Internally, it queries subscription status from PaySdk in a coroutine.
 * The Fragment uses a layout R.layout.fragment_auto_renewal_layout.
 */
class AutoRenewalFragment : Fragment() {

    /**
     * Left as it stands; none of the code here reads it.
     */
    companion object {
        const val zeroValue = 0
    }

    /**
     * Non-null only between a successful onCreateView and onDestroyView, so every caller goes
     * through a safe call.
     */
    var binding: AutoRenewalBinding? = null

    // Store whether the Fragment is resumed. This helps coordinate when we fetch data.
    var resumed = false

    // Helps ensure we do not reload renewal status if it is already done.
    var needsLoad: Boolean = true

    // Will persist a subscribeId used for cancel requests.
    var subscribeId: Int = -1

    /**
     * Inflates the UI, sets up internal binding, and returns the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this Fragment
        val inflatedView: View = inflater.inflate(
            R.layout.fragment_auto_renewal_layout,
            container,
            false
        )

        // Each lookup returns null when its ID is absent from the inflated layout, and all five
        // must be present for the binding to be built.
        val inflaterRootLinearLayout: LinearLayout? =
            ViewBindings.findChildViewById(inflatedView, R.id.llRenewalRoot)
        val inflaterManageTextView: AppCompatTextView? =
            ViewBindings.findChildViewById(inflatedView, R.id.tv_renewal_manager)
        val inflaterPayWayTextView: AppCompatTextView? =
            ViewBindings.findChildViewById(inflatedView, R.id.tv_renewal_pay_way)
        val inflaterPriceTextView: AppCompatTextView? =
            ViewBindings.findChildViewById(inflatedView, R.id.tv_renewal_price)
        val inflaterTimeTextView: AppCompatTextView? =
            ViewBindings.findChildViewById(inflatedView, R.id.tv_renewal_time)

        // A view is returned only with a binding set; if any lookup fails, onCreateView throws
        // instead.
        if (inflaterRootLinearLayout != null &&
            inflaterManageTextView != null &&
            inflaterPayWayTextView != null &&
            inflaterPriceTextView != null &&
            inflaterTimeTextView != null
        ) {
            // Create the binding class for cleaner usage of view references.
            binding = AutoRenewalBinding(
                inflatedView as NestedScrollView,
                inflaterRootLinearLayout,
                inflaterManageTextView,
                inflaterPriceTextView,
                inflaterTimeTextView
            )
            return inflatedView
        } else {
            // If any view is missing, throw an exception naming the first missing one.
            val missingId: Int = when {
                // The branch order decides which ID is reported when several views are missing at
                // once.
                inflaterRootLinearLayout == null -> R.id.llRenewalRoot
                inflaterManageTextView == null -> R.id.tv_renewal_manager
                inflaterPayWayTextView == null -> R.id.tv_renewal_pay_way
                inflaterPriceTextView == null -> R.id.tv_renewal_price
                inflaterTimeTextView == null -> R.id.tv_renewal_time
                else -> -1
            }
            throw NullPointerException(
                "Missing required view with ID: ${inflatedView.resources.getResourceName(missingId)}"
            )
        }
    }

    /**
     * Called when the view is destroyed, release the binding reference, or else
     * we leak the Fragment's view.
     */
    override fun onDestroyView() {
        // Resetting needsLoad lets a recreated view load its status again, and resumed stays false
        // until the next onResume.
        binding = null
        needsLoad = true
        resumed = false
        super.onDestroyView()
    }

    /**
     * Called when the Fragment is resumed; we store the resumed state and then fetch status.
     */
    override fun onResume() {
        super.onResume()
        // Set before fetching because fetchRenewalStatus returns early while not resumed.
        resumed = true
        fetchRenewalStatus()
    }

    /**
     * Applies the click listener to the manage view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached after onCreateView, so the binding already exists here unless inflation failed.
        binding?.tvRenewalManager?.setOnClickListener(RenewalClickListener(this, 0))
    }

    /**
     * Fetches any relevant subscription renewal data from PaySdk, then passes the
     * chosen result and its type to SubscribeInfoUpdater.
     */
    fun fetchRenewalStatus() {
        // At most one load per view lifetime: a later onResume on the same view does not query
        // again.
        if (!resumed || !needsLoad) {
            return
        }
        // Cleared before the coroutine starts so a call made while the queries are running does
        // not launch a second set.
        needsLoad = false
        val subscribeInfoUpdater = SubscribeInfoUpdater(this)
        lifecycleScope.launch {
            try {
                // We parallelize queries for each type (5, 1, 7, 18). A renewing type wins in the order 7, 5, 1, 18.
                val queryPending5: Deferred<SubscribeInfo?> = async { PaySdk.querySubscribeInfo(5) }
                val queryPending1: Deferred<SubscribeInfo?> = async { PaySdk.querySubscribeInfo(1) }
                val queryPending7: Deferred<SubscribeInfo?> = async { PaySdk.querySubscribeInfo(7) }
                val queryPending18: Deferred<SubscribeInfo?> = async { PaySdk.querySubscribeInfo(18) }

                // Wait for their completion
                val result5 = queryPending5.await()
                // The four queries already run concurrently, so awaiting them in sequence only
                // orders the reads.
                val result1 = queryPending1.await()
                val result7 = queryPending7.await()
                val result18 = queryPending18.await()

                // Only renewalStatus 1 counts as renewing; a null result counts as not renewing.
                val contains5 = result5?.renewalStatus == 1
                val contains1 = result1?.renewalStatus == 1
                val contains7 = result7?.renewalStatus == 1
                val contains18 = result18?.renewalStatus == 1

                // Priority runs 7, 5, 1, 18; for example, if types 5 and 18 both renew, 5 is
                // chosen.
                val selectedType: Int = when {
                    contains7 -> 7
                    contains5 -> 5
                    contains1 -> 1
                    contains18 -> 18
                    else -> -1
                }

                // We pick the result that belongs to selectedType
                val finalSubscribeInfo: SubscribeInfo? = when (selectedType) {
                    7 -> result7
                    5 -> result5
                    1 -> result1
                    18 -> result18
                    else -> null
                }

                // When nothing renews, this passes null with type -1.
                subscribeInfoUpdater.invoke(finalSubscribeInfo, selectedType)
            } catch (e: Throwable) {
                // Any failure, including one query throwing, is reported the same way as no
                // renewing subscription.
                subscribeInfoUpdater.invoke(null, -1)
            }
        }
    }
}
