package app.renewal

import com.base.subscribe.R
import com.tools.pay.PaySdk
import com.tools.pay.net.BaseResponse

/**
 * A small helper class for cancelling a subscription using PaySdk,
 * then updating text in the "manage" view and reloading the renewal status.
 */
class CancelRenewalLambda(
    private val owner: AutoRenewalFragment,
) {
    suspend operator fun invoke() {
        // Sends whatever subscribeId the fragment holds, which is -1 unless something has set it.
        val baseResponse: BaseResponse<Boolean>? = PaySdk.cancelSubscribe(owner.subscribeId)
        val isSuccess = baseResponse?.message?.isSuccess == true

        if (isSuccess) {
            // If the call was successful, we set the text to "close".
            owner.binding?.tvRenewalManager?.setText(R.string.str_close)
        }

        // Re-check subscription status after the cancel request.
        owner.fetchRenewalStatus()
    }
}
