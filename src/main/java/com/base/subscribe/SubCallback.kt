package com.base.subscribe

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.adapter.ProductAdapter

/** What the multiple-product page tells its host, each call tagged with the page's source. */
interface SubCallback {
    fun onPageShow(source: String)

    /**
     * entity may be null; position and viewholder identify the row.
     */
    fun onSelectedProductItem(source: String, entity: ProductEntity?, position: Int, viewholder: ProductAdapter.BaseProductViewHolder)

    fun clickProductItem(source: String, entity: ProductEntity?, position: Int, viewholder: ProductAdapter.BaseProductViewHolder)

    fun clickPay(source: String, entity: ProductEntity?)

    /**
     * entity may be null, and pageStyle tells which page layout failed.
     */
    fun payFailed(source: String, entity: ProductEntity?, pageStyle: Int, msg: String)

    fun paySuccess(source: String, entity: ProductEntity?)

    /** False leaves the login to the page, which then opens its own login screen. */
    fun onLogin(withFragment: Boolean): Boolean

    /**
     * info may be null even after a successful login.
     */
    fun loginSuccess(info: UserInfo?)
}
