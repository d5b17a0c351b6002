package app.subscribe.ui2

import android.view.View
import app.pay.ui.MultProductFragment

/** The product page's retry button on the network error view: loads the products again behind the loading dialog. */
class RetryClickListener(private val kind: Int, private val fragment: MultProductFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is shown before the fetch starts, so it is already up when any result
        // arrives.
        fragment.showLoading()
        fragment.pendingTimestamp = System.currentTimeMillis()
        fragment.viewModel.fetchProduct()
    }
}
