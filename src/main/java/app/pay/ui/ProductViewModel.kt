package app.pay.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.ProductEntityItem
import app.subscribe.ui2.ProductRow
import com.base.subscribe.bean.ProductEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The multiple-product page's products and its state, which MultProductFragment collects. */
class ProductViewModel : ViewModel() {
    /**
     * getSelectedProduct takes the first flagged entry, so only the first of several flags is ever
     * shown.
     */
    val productList = ArrayList<ProductEntity>()
    val mutableUiState = MutableStateFlow(ProductRow())
    val uiState: StateFlow<ProductRow> = mutableUiState

    /** The product flagged as selected in the list (the adapter moves the flag on a tap). */
    fun getSelectedProduct(): ProductEntity? = productList.firstOrNull { it.isCurrentSelected }

    /** Loads the page's products again from the pay server. */
    fun fetchProduct() {
        CommonUtils.launchWithInit(viewModelScope, SubscribeLaunchBlock("", this))
    }

    companion object {
        /** Flags the first product when none is flagged, then shows the selected product (none after a failed load). */
        fun refresh(viewModel: ProductViewModel) {
            val products = viewModel.productList
            // Example: three products and none flagged, so the first is flagged and shown. With
            // the second flagged, that flag is kept. An empty list flags nothing and the state
            // gets a null product.
            if (products.isNotEmpty() && products.none { it.isCurrentSelected }) {
                products[0].isCurrentSelected = true
            }
            viewModel.mutableUiState.value = ProductEntityItem(viewModel.getSelectedProduct())
        }
    }
}
