/*
 * A selection callback for MultProductFragment. It logs the index and passes source, item, index
 * and view holder to subCallback if one is set. It then shows the item's info.
 */
package app.subscribe.ui2

import app.pay.ui.MultProductFragment
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.adapter.ProductAdapter

internal class ProductSelectAction(private val owner: MultProductFragment) :
    Function3<ProductEntity, Int, ProductAdapter.BaseProductViewHolder, Unit> {
    override fun invoke(item: ProductEntity, index: Int, viewholder: ProductAdapter.BaseProductViewHolder) {
        AppLogger.info("MultProductFragment", "当前列表选中 $index")
        owner.subCallback?.run { onSelectedProductItem(owner.source, item, index, viewholder) }
        owner.showProductInfo(item)
    }

}
