/*
 * Binds a MultProductFragment's views to its view model's UI state. invoke restarts collection
 * each time the fragment reaches CREATED; the state flow is further gated by the fragment
 * lifecycle and stripped of consecutive duplicates, and each value goes to ProductStateCollector.
 * A ProductList builds the product list with its spacing and adapter, a ProductEntityItem shows
 * one product's details, and a BooleanItem ends loading and shows the network state, no earlier
 * than one second after pendingTimestamp.
 */
package app.pay.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.GridLayoutManager
import app.subscribe.ui2.BooleanItem
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.CoroutineErrorHandler
import app.subscribe.ui2.DividerItemDecoration2
import app.subscribe.ui2.GridDividerDecoration
import app.subscribe.ui2.LinearDividerConfig
import app.subscribe.ui2.ProductClickAction
import app.subscribe.ui2.ProductEntityItem
import app.subscribe.ui2.ProductList
import app.subscribe.ui2.ProductRow
import app.subscribe.ui2.ProductSelectAction
import app.subscribe.ui2.ActionLambda
import app.subscribe.ui2.ThemeDrawableHolder
import app.watermark.task.CoroutineHolder
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.adapter.ProductAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class PayStateCoroutine(private val fragment: MultProductFragment) : suspend (CoroutineScope) -> Unit {
    class ProductFlowCollectLambda(private val fragment: MultProductFragment) {
        class ProductStateCollector(private val fragment: MultProductFragment): FlowCollector<ProductRow> {
            override suspend fun emit(value: ProductRow) {
                when(val state = value) {
                    is ProductList -> {
                        val products = state.products
                        fragment.showNetworkState(false)
                        fragment.dismissLoading()
                        // An empty list hides the pay-way group, renewal hint and bottom button (8
                        // is View.GONE) and leaves the recycler view as it was.
                        if (products.isEmpty()) {
                            fragment.binding.rgPayWay.visibility = 8
                            fragment.binding.tvRenewalHint.visibility = 8
                            fragment.binding.tvBottomBtn.visibility = 8
                        } else {
                            val recyclerView = fragment.binding.recyclerView
                            // The fragment picks grid or linear layout from the products; the
                            // decoration below follows that choice, with 6 dp of transparent
                            // spacing either way.
                            recyclerView.layoutManager = fragment.createLayoutManager(products)
                            val decoration = if (recyclerView.layoutManager is GridLayoutManager) {
                                val gridConfig = ThemeDrawableHolder(recyclerView.context).apply {
                                    spacing = CommonUtils.dpToPxWithAppContext(6)
                                    divider = ColorDrawable(SubInitManager.appContext.getColor(R.color.transparent))
                                }
                                GridDividerDecoration(gridConfig)
                            } else {
                                val linearConfig = LinearDividerConfig(recyclerView.context).apply {
                                    orientation = 0
                                    dividerSize = CommonUtils.dpToPxWithAppContext(6)
                                    divider = ColorDrawable(SubInitManager.appContext.getColor(R.color.transparent))
                                }
                                DividerItemDecoration2(linearConfig)
                            }
                            recyclerView.addItemDecoration(decoration)
                            // The adapter starts from the product the view model already has
                            // selected.
                            val productAdapter = ProductAdapter(products as MutableList<ProductEntity>, fragment.productStyle, fragment.useDefaultLayout).apply {
                                mSelectProduct = fragment.viewModel.getSelectedProduct()
                            }
                            fragment.productAdapter = productAdapter
                            // Click, select and reset callbacks all hold the fragment, so adapter
                            // events reach it directly; the reset callback also keeps this product
                            // list.
                            productAdapter.onClickProductCallback = ProductClickAction(fragment)
                            productAdapter.onSelectProductCallback = ProductSelectAction(fragment)
                            productAdapter.resetAdapterCallback = ActionLambda(fragment, products, 1)
                            recyclerView.adapter = productAdapter
                        }
                    }
                    is ProductEntityItem -> {
                        fragment.showProductInfo(state.product)
                    }
                    is BooleanItem -> {
                        // The loading state stays visible for at least one second
                        val elapsedMillis = System.currentTimeMillis() - fragment.pendingTimestamp
                        val remaining = 1000 - elapsedMillis
                        // Example: 400 ms after pendingTimestamp, remaining is 600, so a coroutine
                        // waits 600 ms before the same two calls; at 1500 ms they run at once. The
                        // delayed work runs in CoroutineHolder.scope on the main dispatcher, so
                        // emit returns without waiting.
                        if (elapsedMillis > 1000) {
                            fragment.dismissLoading()
                            fragment.showNetworkState(state.flag)
                        } else {
                            CoroutineHolder.scope.launch(CoroutineErrorHandler() + Dispatchers.Main) {
                                delay(remaining)
                                fragment.dismissLoading()
                                fragment.showNetworkState(state.flag)
                            }
                        }
                    }
                }
            }
        }

        suspend fun invoke() {
            // flowWithLifecycle collects only while the fragment is at least STARTED, and
            // distinctUntilChanged drops a state equal to the one before it, so an identical
            // ProductList does not rebuild the adapter.
            val stateFlow = fragment.viewModel.uiState
                .flowWithLifecycle(fragment.lifecycle)
                .distinctUntilChanged()
            stateFlow.collect(ProductStateCollector(fragment))
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends here, starting the collection each time the fragment reaches
        // CREATED and cancelling it when the fragment drops below, until the lifecycle is
        // destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ProductFlowCollectLambda(fragment).invoke()
        }
    }
}
