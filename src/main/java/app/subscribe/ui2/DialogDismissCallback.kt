package app.subscribe.ui2

import app.pay.ui.SingleProductFragment

/**
 * The single product page's net-error dialog action: the page's loading state is closed.
 */
class DialogDismissCallback(private val fragment: SingleProductFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissLoading()
    }
}
