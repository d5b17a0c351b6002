package helpers

import app.pay.ui.SingleProductFragment
import app.subscribe.ui2.VipPurchaseResultHandler
import com.base.subscribe.UserManager
import com.tools.pay.entity.Sku

/** After the single-product page's payment reports success, asks the server for the user, whose VIP state decides what the page shows. */
class PaySuccessCallback(private val fragment: SingleProductFragment, private val sku: Sku) : (Sku) -> Unit {
    /**
     * The paid Sku is not used. The handler gets the sku this callback was built with.
     */
    override fun invoke(paid: Sku) {
        UserManager.fetchUserInfo(VipPurchaseResultHandler(fragment, sku))
    }
}
