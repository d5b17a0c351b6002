/*
 * Product-list row that stores one ProductEntity reference, fixed at construction.
 */
package app.subscribe.ui2;

import com.base.subscribe.bean.ProductEntity;

/**
 * 保存商品实体数据的子类
 */
public final class ProductEntityItem extends ProductRow {
    public final ProductEntity product;
    public ProductEntityItem(ProductEntity product) { this.product = product;}
}
