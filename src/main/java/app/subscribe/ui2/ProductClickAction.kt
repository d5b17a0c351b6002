/*
 * Click handler for product list items: it logs the position, then forwards the product, position
 * and view holder, with the fragment's source, to the subscription callback. Nothing is forwarded
 * when that callback is null.
 */
package app.subscribe.ui2

import app.pay.ui.MultProductFragment
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.adapter.ProductAdapter

class ProductClickAction(private val fragment: MultProductFragment) :
    (ProductEntity, Int, ProductAdapter.BaseProductViewHolder) -> Unit {

    override fun invoke(
        product: ProductEntity,
        position: Int,
        viewholder: ProductAdapter.BaseProductViewHolder
    ) {
        AppLogger.info("MultProductFragment", "当前列表被点击 $position")
        fragment.subCallback?.clickProductItem(fragment.source, product, position, viewholder)
    }
}
