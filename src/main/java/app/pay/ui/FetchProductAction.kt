/*
 * Refreshes the view model through ProductViewModel.refresh, then sets its UI state to
 * BooleanItem(true), in that order.
 */
package app.pay.ui

import app.subscribe.ui2.BooleanItem
import kotlinx.coroutines.CoroutineScope

internal class FetchProductAction(
    private val scope: CoroutineScope,
    private val viewModel: ProductViewModel
) {
    suspend fun run() {
        ProductViewModel.refresh(viewModel)
        viewModel.mutableUiState.value = BooleanItem(true)
    }
}
