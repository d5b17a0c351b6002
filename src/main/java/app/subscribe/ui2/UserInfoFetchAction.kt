/*
 * Ignores its Sku argument and fetches user info through UserManager with a PaySuccessCallback
 * built from the stored position, product, fragment and sku.
 */
package app.subscribe.ui2

import app.pay.ui.MultProductFragment
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.tools.pay.entity.Sku

class UserInfoFetchAction(
    private val position: Int,
    private val product: ProductEntity,
    private val fragment: MultProductFragment,
    private val sku: Sku
) : (Sku) -> Unit {

    override fun invoke(it: Sku) {
        UserManager.fetchUserInfo(
            PaySuccessCallback(position, product, fragment, sku)
        )
    }
}
