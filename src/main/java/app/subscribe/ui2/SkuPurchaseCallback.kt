/*
 * Callback taking a SKU that ignores it and refreshes the user info, handing the list position,
 * product entity and dialog to a PayQueryCallback for the result.
 */
package app.subscribe.ui2

import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.dialog.PayQueryCallback
import com.tools.pay.entity.Sku

class SkuPurchaseCallback(position: Int, entity: ProductEntity, dialog: BaseSubDialog): (Sku) -> Unit {
    val position = position
    val entity = entity
    val dialog = dialog
    override fun invoke(sku: Sku) {
        UserManager.fetchUserInfo(PayQueryCallback(position, entity, dialog))
    }
}
