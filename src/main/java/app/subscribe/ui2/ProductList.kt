/*
 * Product row that holds the list of product entities passed in.
 */
package app.subscribe.ui2

import com.base.subscribe.bean.ProductEntity

class ProductList(products: ArrayList<ProductEntity>) : ProductRow() {
    val products: List<ProductEntity> = products
}
