/*
 * Feeds a SKU query result into ProductViewModel as a sequence of UI states.
 */
package app.pay.ui

import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.BooleanItem
import app.subscribe.ui2.ProductList
import com.base.subscribe.bean.ProductEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LoadProductsCoroutine(
    private val scope: CoroutineScope?,
    private val skuList: List<ProductEntity?>?,
    private val viewModel: ProductViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no list, only refresh runs and BooleanItem(true) is published; the pay-state
        // collector passes that flag to showNetworkState.
        if (skuList == null) {
            ProductViewModel.refresh(viewModel)
            viewModel.mutableUiState.value = BooleanItem(true)
        } else {
            viewModel.productList.addAll(skuList.filterNotNull())
            // The 10 ms pauses space out the writes to mutableUiState so each value can be seen
            // before the next replaces it; the logged size still counts null entries.
            delay(10)
            AppLogger.d("MultProductViewModel", "onResult() skuList = ${skuList.size}")
            viewModel.mutableUiState.value = BooleanItem(false)
            ProductViewModel.refresh(viewModel)
            delay(10)
            viewModel.mutableUiState.value = ProductList(viewModel.productList)
        }
    }
}
