/*
 * Binds a mutable list of products into selectable RecyclerView cards, using one of two item
 * layouts chosen once by isUseDefaultLayout. onCreateViewHolder inflates the chosen binding and
 * wraps it in the matching holder, and onBindViewHolder hands each product to that holder's
 * onBind. onBind applies the optional ProductItemStyle, then fills the title, the price, the
 * struck-through original price and a description or countdown row, and wires the click listener.
 * Selection lives in mSelectPos, whose setter rewrites every isCurrentSelected flag and
 * mSelectProduct. A click changes it and sends a diff bundle that onNotifyDiffViewHolder uses to
 * restyle only the selection state and the right badge. removeData and cancelTimer handle list
 * removal and the countdown timers kept in mTimerMap.
 */
package com.base.subscribe.module.product.adapter

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.os.HandlerCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.subscribe.ui2.AdapterResetTask
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.MainThreadHandler
import app.subscribe.ui2.ProductItemBinding
import app.subscribe.ui2.ProductTwoItemBinding
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.MyCountDownTimer
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/**
 * Adapter for displaying a list of products.
 *
 * @see BaseDiffAdapter
 */
@Keep
class ProductAdapter(
    val products: MutableList<ProductEntity>,
    val productItemStyle: ProductItemStyle?,
    val isUseDefaultLayout: Boolean = true
) : BaseDiffAdapter<ProductAdapter.BaseProductViewHolder>() {
    /**
     * Keys shared by the click path, the diff update path and the delayed reset posting.
     */
    companion object {
        private const val TAG = "ProductAdapter"
        /**
         * Bundle key that a click puts in the diff payload; onNotifyDiffViewHolder reads it with a
         * false default, so a bundle without this key leaves holders untouched.
         */
        private val EXTRA_NOTIFY_SELECT = "notify_select"
        /**
         * Token attached to the delayed AdapterResetTask so that removeData can withdraw a pending
         * post before it schedules a new one.
         */
        private const val REMOVE_TOKEN = "REMOVE_NOTIFY"
    }

    /**
     * Countdown timers keyed by string, held in a concurrent map. The adapter itself only cancels
     * and clears entries, in cancelTimer; it passes itself to CountdownStarter and
     * StartCountdownAction together with the product and the holder.
     */
    val mTimerMap = ConcurrentHashMap<String, MyCountDownTimer>()
    /**
     * The product last marked selected by the mSelectPos setter, or null until that setter first
     * runs.
     */
    var mSelectProduct: ProductEntity? = null

    /**
     * Invoked on every tap of a card, before the selection check, so it also fires when the tapped
     * card is already selected.
     */
    var onClickProductCallback: ((ProductEntity, Int, BaseProductViewHolder) -> Unit)? = null
    /**
     * Invoked when a tap moves the selection, and also from onBind whenever the bound product is
     * the selected one, so every rebind of the selected row fires it again.
     */
    var onSelectProductCallback: ((ProductEntity, Int, BaseProductViewHolder) -> Unit)? = null
    var resetAdapterCallback: (() -> Unit)? = null

    /**
     * Index of the selected product. Its setter also keeps the isCurrentSelected flags and
     * mSelectProduct in step with this index.
     */
    var mSelectPos: Int = 0
        set(value) {
            // Negative values clamp to 0, and values inside the list are taken as they are. A
            // value at or beyond products.size leaves the old index, so with 3 products, an index
            // of 1 and an assignment of 5, the index stays 1.
            if (value < 0) {
                field = 0
            } else if (value < products.size) {
                field = value
            }
            // Clears every flag first, so exactly one product ends up selected no matter what was
            // flagged before.
            products.forEachIndexed { index, item ->
                item.isCurrentSelected = false
            }
            // Reads products[field] without checking, so the list must hold at least one item
            // whenever this property is assigned.
            products[field].apply {
                isCurrentSelected = true
                mSelectProduct = this
            }
        }

    /**
     * Returns true as soon as any product's sku needs an original price placeholder, according to
     * PaySdkManager. Each holder asks this for the whole list, so every card reserves the original
     * price row together; a card with no positive price then shows it INVISIBLE rather than GONE.
     */
    fun isShowOriginalPricePlaceholder(): Boolean {
        products.forEach { product ->
            if (PaySdkManager.isNeedOriginalPricePlaceholder(product.sku)) {
                return@isShowOriginalPricePlaceholder true
            }
        }
        return false
    }

    /**
     * True if any product gives the description row something to show. A sub product counts when
     * its sku price is above 0, and any other product counts when its sku detail is non-empty;
     * either kind counts while its PAGE_MULTIPLE countdown is unfinished. Each holder calls this
     * for the whole list on every bind, so the cost grows with the list size.
     */
    private fun isShowProductDescribePlaceholder(): Boolean {
        products.forEach { product ->
            if (product.isSubProduct()) {
                if (product.sku.price > 0) {
                    return true
                }
            } else {
                if (product.sku.detail?.isNotEmpty() == true) {
                    return true
                }
            }
            // Checked for every product, so a running countdown reserves the row even when the
            // price and detail tests fail.
            if (!product.isDownTimeFinished(PaySdkManager.PAGE_MULTIPLE)) {
                return true
            }
        }
        return false
    }

    /**
     * Cancels each stored timer before it empties the map, so none keeps running once it is no
     * longer tracked.
     */
    fun cancelTimer() {
        mTimerMap.values.forEach {
            it.cancel()
        }
        mTimerMap.clear()
    }


    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Removes the first element equal to product. An unknown product leaves the list alone, skips
     * block and posts nothing. This method makes no notify call itself.
     */
    fun removeData(product: ProductEntity, block: () -> Unit) {
        val indexOf = products.indexOf(product)
        if (indexOf > -1 && indexOf < products.size) {
            products.removeAt(indexOf)
            // block runs only if items remain after the removal, so removing the last product
            // never calls it.
            if (products.isNotEmpty()) {
                block()
            }
            // Removing any pending reset before posting a new one with a 150 ms delay means
            // several removals within that window lead to a single AdapterResetTask run on the
            // main thread.
            with(MainThreadHandler.mainHandler) {
                removeCallbacksAndMessages(REMOVE_TOKEN)
                HandlerCompat.postDelayed(this, AdapterResetTask(this@ProductAdapter), REMOVE_TOKEN, 150)
            }
        }
    }

    /**
     * Calls the base adapter first, then guards against a position the list no longer holds, for
     * example after removeData has shrunk the list.
     */
    override fun onBindViewHolder(holder: BaseProductViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position >= products.size) {
            return
        }
        holder.onBind(products[position], position)
    }

    /**
     * viewType is ignored; the layout depends only on isUseDefaultLayout, and the same flag picks
     * the holder class below, so the casts there always match the inflated binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProductViewHolder {
        val viewBinding : ViewBinding = if (isUseDefaultLayout) {
            ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ProductTwoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        AppLogger.info(TAG, "onCreateViewHolder() products.size = ${products.size}")

        // With more than three products, each card gets the fixed sub_dp_108 width. Inflating with
        // a parent and attachToRoot false gives the root layout params from that parent, so the
        // params read below exist.
        if (products.size > 3) {
            AppLogger.info(TAG, "onCreateViewHolder() products.size > 3")
            val layoutParams = viewBinding.root.layoutParams
            layoutParams.width = parent.context.resources.getDimensionPixelSize(R.dimen.sub_dp_108)
            AppLogger.warn(TAG, "width = ${layoutParams.width}")
        }
        // Wraps the binding in the holder class that matches the layout chosen above.
        return if (isUseDefaultLayout) ProductViewHolder(viewBinding as ProductItemBinding)
        else ProductTwoViewHolder(viewBinding as ProductTwoItemBinding)
    }

    /**
     * Handles only the partial update sent by a click. A null bundle, a position past the end of
     * the list or a bundle without the select key does nothing, and only the selected state and
     * the right badge are refreshed; text, prices and callbacks are left as the last full bind set
     * them.
     */
    override fun onNotifyDiffViewHolder(holder: BaseProductViewHolder, position: Int, bundle: Bundle?) {
        if (bundle != null) {
            if (position >= products.size) {
                return
            }
            val isNotifySelect = bundle.getBoolean(EXTRA_NOTIFY_SELECT, false)
            if (isNotifySelect) {
                // Both holder types get the same treatment through their own binding classes: the
                // card's selected state follows the product flag, and the right badge is visible
                // only on the selected card when the style enables it.
                val productViewHolder = holder
                if (productViewHolder is ProductViewHolder) {
                    productViewHolder.viewBinding.productContentArea.isSelected =
                        products[position].isCurrentSelected
                    if (productItemStyle?.productItemBadgeRightShow == true) {
                        productViewHolder.viewBinding.voiceBadge.visibility =
                            if (products[position].isCurrentSelected) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    } else {
                        productViewHolder.viewBinding.voiceBadge.visibility = View.GONE
                    }
                } else if (productViewHolder is ProductTwoViewHolder) {
                    productViewHolder.viewBinding.productContentArea.isSelected =
                        products[position].isCurrentSelected
                    if (productItemStyle?.productItemBadgeRightShow == true) {
                        productViewHolder.viewBinding.voiceBadge.visibility =
                            if (products[position].isCurrentSelected) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    } else {
                        productViewHolder.viewBinding.voiceBadge.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Common contract for both layouts: onBind fills a card, and the badge methods let callers
     * show, hide or test the right-side animated badge.
     */
    @Keep
    abstract class BaseProductViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        abstract fun onBind(product: ProductEntity, position: Int)
        /**
         * Both default to doing nothing; each concrete holder overrides them.
         */
        open fun startCountDownTime(product: ProductEntity) {}
        open fun setItemStyle() {}
        abstract fun showRightBadge(isShow: Boolean)
        abstract fun isShowRightBadge(): Boolean
    }

    /**
     * Holder for the default layout, using ProductItemBinding.
     */
    @Keep
    inner class ProductViewHolder(
        val viewBinding: ProductItemBinding
    ) : BaseProductViewHolder(viewBinding.root) {
        /**
         * setItemStyle runs first, so the visibility values it sets, such as the right badge's,
         * are then replaced by the per-product values below.
         */
        override fun onBind(product: ProductEntity, position: Int) {
            setItemStyle()
            //product hint
            viewBinding.productHint.visibility = if (product.external?.skuTopScript.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            viewBinding.productHint.text = product.external?.skuTopScript ?: ""
            //product content area
            viewBinding.productContentArea.isSelected = product.isCurrentSelected
            //product title
            viewBinding.productTitle.text = product.sku.name
            // The right badge appears only on the selected card, and only when the style enables
            // it; a null style hides it.
            if (productItemStyle?.productItemBadgeRightShow == true) {
                viewBinding.voiceBadge.visibility =
                    if (product.isCurrentSelected) View.VISIBLE else View.GONE
            } else {
                viewBinding.voiceBadge.visibility = View.GONE
            }
            //product price unit
            viewBinding.productPriceUnit.isSelected = product.isCurrentSelected
            //product price
            viewBinding.productPrice.isSelected = product.isCurrentSelected
            viewBinding.multipleTvSuffix.isSelected = product.isCurrentSelected
            viewBinding.productTvNoSuffix.isSelected = product.isCurrentSelected
            // When the product's external data asks for it, the sku detail text is split at its
            // first slash instead of using PaySdkManager's price. A null external takes the else
            // branch.
            if (product.external?.isReplaceDes() == true) {
                // A null detail falls back to index 0, so the first branch runs with an empty
                // price text and a null suffix.
                val indexOf = product.sku.detail?.indexOf("/") ?: 0
                AppLogger.info(TAG, "/ 的index = $indexOf")
                if (indexOf > -1) {
                    viewBinding.productTvNoSuffix.visibility = View.GONE
                    viewBinding.productPriceUnit.visibility = View.VISIBLE
                    viewBinding.productPrice.visibility = View.VISIBLE
                    viewBinding.multipleTvSuffix.visibility = View.VISIBLE
                    // Example: detail "9.9/abc" gives the price text "9.9" and the suffix "/abc";
                    // the suffix keeps the slash because it starts at the found index.
                    val priceText = product.sku.detail?.substring(0, indexOf) ?: ""
                    // Price texts longer than four characters drop to 26 dip. "128.00" (6
                    // characters) gets 26 dip, while "9.9" keeps 30 dip.
                    if (priceText.length > 4) {
                        viewBinding.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
                    } else {
                        viewBinding.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
                    }
                    viewBinding.productPrice.text = priceText
                    viewBinding.multipleTvSuffix.text =
                        product.sku.detail?.substring(indexOf, product.sku.detail?.length ?: 0)
                } else {
                    // Without a slash, the price view stays visible but empty and the whole detail
                    // goes into the no-suffix view.
                    AppLogger.warn(TAG, "${product.sku.name} 没有 / ")
                    viewBinding.productPriceUnit.visibility = View.GONE
                    viewBinding.productPrice.visibility = View.VISIBLE
                    viewBinding.productPrice.text = ""
                    viewBinding.multipleTvSuffix.visibility = View.GONE
                    viewBinding.productTvNoSuffix.visibility = View.VISIBLE
                    viewBinding.productTvNoSuffix.text = product.sku.detail
                }
            } else {
                // Default path: the price text comes from PaySdkManager.getShowPrice, which gets
                // the sku and a PriceTextBinder around this holder.
                viewBinding.productTvNoSuffix.visibility = View.GONE
                viewBinding.multipleTvSuffix.visibility = View.GONE
                viewBinding.productPriceUnit.visibility = View.VISIBLE
                viewBinding.productPrice.visibility = View.VISIBLE
                PaySdkManager.getShowPrice(product.sku, PriceTextBinder(this))
            }
            // The original price row follows the list-wide check, so the rows line up across
            // cards.
            if (isShowOriginalPricePlaceholder()) {
                if (product.sku.price > 0L) {
                    viewBinding.productOriginalPrice.visibility = View.VISIBLE
                    viewBinding.productOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    // The sku price is divided by 100 exactly with BigDecimal. 1990 becomes
                    // "¥19.9" and 1000 becomes "¥10", because toPlainString writes no exponent.
                    viewBinding.productOriginalPrice.text =
                        "¥${
                            BigDecimal.valueOf(product.sku.price)
                                .divide(BigDecimal(100)).toPlainString()
                        }"
                } else {
                    // INVISIBLE keeps the row's space so that this card stays level with cards
                    // that show a price.
                    viewBinding.productOriginalPrice.visibility = View.INVISIBLE
                }
            } else {
                viewBinding.productOriginalPrice.visibility = View.GONE
            }
            // The description or countdown row follows the list-wide check; when no product needs
            // it, both views are GONE.
            if (isShowProductDescribePlaceholder()) {
                if (product.isDownTimeFinished(PaySdkManager.PAGE_MULTIPLE)) {
                    viewBinding.countDownTime.visibility = View.GONE
                    // The comparison with false sends a null external to the else branch together
                    // with isReplaceDes() true; that branch shows the description filled by
                    // YenPriceTextBinder.
                    if (product.external?.isReplaceDes() == false) {
                        if (!product.sku.detail.isNullOrBlank()) {
                            viewBinding.productDescribe.visibility = View.VISIBLE
                            viewBinding.productDescribe.text = product.sku.detail
                        } else {
                            // INVISIBLE, not GONE, so that an empty detail still keeps the row
                            // height.
                            viewBinding.productDescribe.visibility = View.INVISIBLE
                        }
                    } else {
                        viewBinding.productDescribe.visibility = View.VISIBLE
                        PaySdkManager.getShowPrice(product.sku, YenPriceTextBinder(this))
                    }
                } else {
                    // While the countdown runs, the description keeps its space but is hidden, and
                    // startCountDownTime hands the work to PaySdkManager.getTimerTag.
                    viewBinding.countDownTime.visibility = View.VISIBLE
                    viewBinding.productDescribe.visibility = View.INVISIBLE
                    startCountDownTime(product)
                }
            } else {
                viewBinding.countDownTime.visibility = View.GONE
                viewBinding.productDescribe.visibility = View.GONE
            }
            //callback
            if (product.isCurrentSelected) {
                // Passes the bound position, the one captured when the card was bound.
                onSelectProductCallback?.invoke(product, position, this)
            }
            //click
            itemView.setOnClickListener {
                // The click callback runs before the selection check, so it also sees taps on the
                // card that is already selected.
                onClickProductCallback?.invoke(product, position, this)

                // The view's selected state, not the product flag, decides whether the tap is a
                // no-op.
                if (viewBinding.productContentArea.isSelected) {
                    AppLogger.info(TAG, "点击的当前选中")
                    return@setOnClickListener
                }
                // Assigning mSelectPos runs its setter, which moves the isCurrentSelected flag to
                // this product before the select callback runs.
                val oldSelectPos = mSelectPos
                mSelectPos = position
                onSelectProductCallback?.invoke(product, position, this)

                if (oldSelectPos != -1) {
                    Bundle().apply {
                        putBoolean(EXTRA_NOTIFY_SELECT, true)
                    }.also {
                        // Sends a diff payload carrying the select key, so that
                        // onNotifyDiffViewHolder updates only each card's selected state and right
                        // badge.
                        notifyDataDiffChanged(it)
                    }
                }
            }
        }

        /**
         * Asks PaySdkManager.getTimerTag for this sku on the PAGE_MULTIPLE page with a
         * CountdownStarter that carries the adapter, the product and this holder.
         */
        override fun startCountDownTime(product: ProductEntity) {
            PaySdkManager.getTimerTag(product.sku, PaySdkManager.PAGE_MULTIPLE,
                CountdownStarter(
                    this@ProductAdapter, product,
                    this
                )
            )
        }

        /**
         * Does nothing when productItemStyle is null. Each color or drawable is applied only when
         * non-null, so a recycled view keeps any value that the style leaves unset.
         */
        override fun setItemStyle() {
            productItemStyle?.let { itemStyle ->
                viewBinding.productContentArea.setBackgroundResource(itemStyle.productItemBackground)
                itemStyle.productTitleTextColor?.let { color ->
                    viewBinding.productTitle.setTextColor(color)
                }
                itemStyle.productDescribeTextColor?.let { color ->
                    viewBinding.productPriceUnit.setTextColor(color)
                    viewBinding.productPrice.setTextColor(color)
                    viewBinding.multipleTvSuffix.setTextColor(color)
                    viewBinding.productTvNoSuffix.setTextColor(color)
                }
                itemStyle.productOriginalPriceTextColor?.let { color ->
                    viewBinding.productOriginalPrice.setTextColor(color)
                }
                itemStyle.productPriceTextColor?.let { color ->
                    viewBinding.productDescribe.setTextColor(color)
                }
                itemStyle.productItemBadge?.let { badge ->
                    viewBinding.productHint.background = badge
                }
                itemStyle.productItemBadgeTextColor?.let { textColor ->
                    viewBinding.productHint.setTextColor(textColor)
                }
                // Badge gravity 0 maps to START and 1 to CENTER_HORIZONTAL; any other value,
                // negative ones included, maps to END.
                when (itemStyle.productItemBadgeGravity) {
                    0 -> {
                        viewBinding.badgeArea.gravity = Gravity.START
                    }
                    1 -> {
                        viewBinding.badgeArea.gravity = Gravity.CENTER_HORIZONTAL
                    }
                    else -> {
                        viewBinding.badgeArea.gravity = Gravity.END
                    }
                }
                // Sets the badge's visibility from the style flag; onBind then replaces it per
                // product.
                viewBinding.voiceBadge.visibility = if (itemStyle.productItemBadgeRightShow) View.VISIBLE else View.GONE
                // A blank or null animation name hides both the badge and its placeholder; only a
                // non-blank name is loaded into the badge.
                itemStyle.productItemBadgeRightLottie?.let { lottie ->
                    if (lottie.isNotBlank()) {
                        viewBinding.voiceBadge.setAnimation(lottie)
                    } else {
                        viewBinding.voiceBadge.visibility = View.GONE
                        viewBinding.voicePlaceholder.visibility = View.GONE
                    }
                } ?: let {
                    viewBinding.voiceBadge.visibility = View.GONE
                    viewBinding.voicePlaceholder.visibility = View.GONE
                }

                // Countdown background and text color are applied only when the style supplies
                // them.
                itemStyle.countdownBackground?.let { backgroundColor ->
                    viewBinding.countDownTime.background = backgroundColor
                }
                itemStyle.countdownTextColor?.let { textColor ->
                    viewBinding.countDownTime.setTextColor(textColor)
                }
            }
        }

        /**
         * Shows or hides the animated right badge. A style that disables the badge, or has no
         * animation name, always hides it, and a null style ends up hidden through the blank name
         * check.
         */
        override fun showRightBadge(isShow: Boolean) {
            if (productItemStyle?.productItemBadgeRightShow == false) {
                viewBinding.voiceBadge.visibility = View.GONE
                return
            }
            if (productItemStyle?.productItemBadgeRightLottie.isNullOrBlank()) {
                viewBinding.voiceBadge.visibility = View.GONE
                return
            }
            // If the badge is already in the requested state, the only work is to restart a
            // visible badge from frame 0 when it is not animating.
            if ((viewBinding.voiceBadge.visibility == View.VISIBLE) == isShow) {
                if (isShow) {
                    val isAnimating = viewBinding.voiceBadge.isAnimating
                    if (isAnimating != true) {
                        viewBinding.voiceBadge.setProgress(0f)
                        viewBinding.voiceBadge.playAnimation()
                    }
                }
                return
            }
            // On a change of state, showing plays from frame 0, and hiding resets the progress to
            // 0 and cancels the animation.
            viewBinding.voiceBadge.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                viewBinding.voiceBadge.setProgress(0f)
                viewBinding.voiceBadge.playAnimation()
            }else{
                viewBinding.voiceBadge.setProgress(0f)
                viewBinding.voiceBadge.cancelAnimation()
            }

        }


        /**
         * Reads the current visibility, so the answer reflects whichever of bind, diff update,
         * setItemStyle or showRightBadge ran last.
         */
        override fun isShowRightBadge(): Boolean {
            return viewBinding.voiceBadge.visibility == View.VISIBLE
        }
    }

    /**
     * Holder for the second layout, using ProductTwoItemBinding. Its binding logic follows
     * ProductViewHolder step by step; only the binding class and the price and countdown action
     * classes differ.
     */
    @Keep
    inner class ProductTwoViewHolder(
        val viewBinding: ProductTwoItemBinding
    ) : BaseProductViewHolder(viewBinding.root) {
        /**
         * As in the default holder, the style is applied first and the per-product values below
         * then set the final visibility.
         */
        override fun onBind(product: ProductEntity, position: Int) {
            setItemStyle()
            viewBinding.productHint.visibility = if (product.external?.skuTopScript.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            viewBinding.productHint.text = product.external?.skuTopScript ?: ""
            viewBinding.productContentArea.isSelected = product.isCurrentSelected
            viewBinding.productTitle.text = product.sku.name

            if (productItemStyle?.productItemBadgeRightShow == true) {
                viewBinding.voiceBadge.visibility = if (product.isCurrentSelected) View.VISIBLE else View.GONE
            } else {
                viewBinding.voiceBadge.visibility = View.GONE
            }

            viewBinding.productPriceUnit.isSelected = product.isCurrentSelected
            viewBinding.productPrice.isSelected = product.isCurrentSelected
            viewBinding.multipleTvSuffix.isSelected = product.isCurrentSelected
            viewBinding.productTvNoSuffix.isSelected = product.isCurrentSelected
            // The same slash split of the sku detail: "9.9/abc" gives "9.9" at 30 dip and "/abc"
            // as the suffix; a missing slash puts the whole detail in the no-suffix view.
            if (product.external?.isReplaceDes() == true) {
                val indexOf = product.sku.detail?.indexOf("/") ?: 0
                AppLogger.info(TAG, "/ 的index = $indexOf")
                if (indexOf > -1) {
                    viewBinding.productTvNoSuffix.visibility = View.GONE
                    viewBinding.productPriceUnit.visibility = View.VISIBLE
                    viewBinding.productPrice.visibility = View.VISIBLE
                    viewBinding.multipleTvSuffix.visibility = View.VISIBLE
                    val priceText = product.sku.detail?.substring(0, indexOf) ?: ""
                    if (priceText.length > 4) {
                        viewBinding.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
                    } else {
                        viewBinding.productPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
                    }
                    viewBinding.productPrice.text = priceText
                    viewBinding.multipleTvSuffix.text =
                        product.sku.detail?.substring(indexOf, product.sku.detail?.length ?: 0)
                } else {
                    AppLogger.warn(TAG, "${product.sku.name} 没有 / ")
                    viewBinding.productPriceUnit.visibility = View.GONE
                    viewBinding.productPrice.visibility = View.VISIBLE
                    viewBinding.productPrice.text = ""
                    viewBinding.multipleTvSuffix.visibility = View.GONE
                    viewBinding.productTvNoSuffix.visibility = View.VISIBLE
                    viewBinding.productTvNoSuffix.text = product.sku.detail
                }
            } else {
                viewBinding.productTvNoSuffix.visibility = View.GONE
                viewBinding.multipleTvSuffix.visibility = View.GONE
                viewBinding.productPriceUnit.visibility = View.VISIBLE
                viewBinding.productPrice.visibility = View.VISIBLE
                // The price text comes from PaySdkManager.getShowPrice through a
                // SetPriceTextAction around this holder.
                PaySdkManager.getShowPrice(product.sku, SetPriceTextAction(this))
            }
            // The same list-wide original price rule, with the price divided by 100: 1990 is shown
            // as "¥19.9".
            if (isShowOriginalPricePlaceholder()) {
                if (product.sku.price > 0L) {
                    viewBinding.productOriginalPrice.visibility = View.VISIBLE
                    viewBinding.productOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    viewBinding.productOriginalPrice.text =
                        "¥${
                            BigDecimal.valueOf(product.sku.price)
                                .divide(BigDecimal(100)).toPlainString()
                        }"
                } else {
                    viewBinding.productOriginalPrice.visibility = View.INVISIBLE
                }
            } else {
                viewBinding.productOriginalPrice.visibility = View.GONE
            }
            // The same description and countdown rule; when the countdown is finished and the
            // description is replaced, it is filled through YuanPriceTextAction.
            if (isShowProductDescribePlaceholder()) {
                if (product.isDownTimeFinished(PaySdkManager.PAGE_MULTIPLE)) {
                    viewBinding.countDownTime.visibility = View.GONE
                    // A null external does not equal false, so it takes the else branch below.
                    if (product.external?.isReplaceDes() == false) {
                        if (!product.sku.detail.isNullOrBlank()) {
                            viewBinding.productDescribe.visibility = View.VISIBLE
                            viewBinding.productDescribe.text = product.sku.detail
                        } else {
                            viewBinding.productDescribe.visibility = View.INVISIBLE
                        }
                    } else {
                        viewBinding.productDescribe.visibility = View.VISIBLE
                        PaySdkManager.getShowPrice(product.sku, YuanPriceTextAction(this))
                    }
                } else {
                    viewBinding.countDownTime.visibility = View.VISIBLE
                    viewBinding.productDescribe.visibility = View.INVISIBLE
                    startCountDownTime(product)
                }
            } else {
                viewBinding.countDownTime.visibility = View.GONE
                viewBinding.productDescribe.visibility = View.GONE
            }
            //callback
            if (product.isCurrentSelected) {
                // As in the default holder, this fires on every bind of the selected product.
                onSelectProductCallback?.invoke(product, position, this)
            }
            //click
            itemView.setOnClickListener {
                // The click callback fires first, even for the selected card.
                onClickProductCallback?.invoke(product, position, this)
                if (viewBinding.productContentArea.isSelected) {
                    AppLogger.info(TAG, "点击的当前选中")
                    return@setOnClickListener
                }
                // The setter moves the selection flags before the select callback runs and the
                // diff payload is sent.
                val oldSelectPos = mSelectPos
                mSelectPos = position
                onSelectProductCallback?.invoke(product, position, this)

                if (oldSelectPos != -1) {
                    Bundle().apply {
                        putBoolean(EXTRA_NOTIFY_SELECT, true)
                    }.also {
                        notifyDataDiffChanged(it)
                    }
                }
            }
        }

        /**
         * Asks PaySdkManager.getTimerTag for this sku on the PAGE_MULTIPLE page with a
         * StartCountdownAction that carries the adapter, the product and this holder.
         */
        override fun startCountDownTime(product: ProductEntity) {
            PaySdkManager.getTimerTag(product.sku, PaySdkManager.PAGE_MULTIPLE,
                StartCountdownAction(this@ProductAdapter , product,
                    this
                )
            )
        }

        /**
         * Does nothing without a style; null entries leave the current view values in place.
         */
        override fun setItemStyle() {
            productItemStyle?.let { itemStyle ->
                viewBinding.productContentArea.setBackgroundResource(itemStyle.productItemBackground)
                itemStyle.productTitleTextColor?.let { color ->
                    viewBinding.productTitle.setTextColor(color)
                }
                itemStyle.productDescribeTextColor?.let { color ->
                    viewBinding.productPriceUnit.setTextColor(color)
                    viewBinding.productPrice.setTextColor(color)
                    viewBinding.multipleTvSuffix.setTextColor(color)
                    viewBinding.productTvNoSuffix.setTextColor(color)
                }
                itemStyle.productOriginalPriceTextColor?.let { color ->
                    viewBinding.productOriginalPrice.setTextColor(color)
                }
                itemStyle.productPriceTextColor?.let { color ->
                    viewBinding.productDescribe.setTextColor(color)
                }
                itemStyle.productItemBadge?.let { badge ->
                    viewBinding.productHint.background = badge
                }
                itemStyle.productItemBadgeTextColor?.let { textColor ->
                    viewBinding.productHint.setTextColor(textColor)
                }
                // 0 maps to START, 1 to CENTER_HORIZONTAL and any other value to END.
                when (itemStyle.productItemBadgeGravity) {
                    0 -> {
                        viewBinding.badgeArea.gravity = Gravity.START
                    }
                    1 -> {
                        viewBinding.badgeArea.gravity = Gravity.CENTER_HORIZONTAL
                    }
                    else -> {
                        viewBinding.badgeArea.gravity = Gravity.END
                    }
                }
                // The per-product binding in onBind later replaces this visibility.
                viewBinding.voiceBadge.visibility = if (itemStyle.productItemBadgeRightShow) View.VISIBLE else View.GONE
                itemStyle.productItemBadgeRightLottie?.let { lottie ->
                    if (lottie.isNotBlank()) {
                        viewBinding.voiceBadge.setAnimation(lottie)
                    } else {
                        viewBinding.voiceBadge.visibility = View.GONE
                        viewBinding.voicePlaceholder.visibility = View.GONE
                    }
                } ?: let {
                    viewBinding.voiceBadge.visibility = View.GONE
                    viewBinding.voicePlaceholder.visibility = View.GONE
                }

                itemStyle.countdownBackground?.let { backgroundColor ->
                    viewBinding.countDownTime.background = backgroundColor
                }
                itemStyle.countdownTextColor?.let { textColor ->
                    viewBinding.countDownTime.setTextColor(textColor)
                }
            }
        }

        /**
         * A disabled badge, a blank or null animation name or a null style always leaves the badge
         * hidden.
         */
        override fun showRightBadge(isShow: Boolean) {
            if (productItemStyle?.productItemBadgeRightShow == false) {
                viewBinding.voiceBadge.visibility = View.GONE
                return
            }
            // The style's animation name is checked here, not the one set on the view, so a blank
            // name hides the badge even if an animation was loaded earlier.
            if (productItemStyle?.productItemBadgeRightLottie.isNullOrBlank()) {
                viewBinding.voiceBadge.visibility = View.GONE
                return
            }
            // With no change of state, only a visible badge that has stopped animating is
            // restarted from frame 0; otherwise the visibility is switched and the animation is
            // played or cancelled.
            if ((viewBinding.voiceBadge.visibility == View.VISIBLE) == isShow) {
                if (isShow) {
                    val isAnimating = viewBinding.voiceBadge.isAnimating
                    if (isAnimating != true) {
                        viewBinding.voiceBadge.setProgress(0f)
                        viewBinding.voiceBadge.playAnimation()
                    }
                }
                return
            }
            viewBinding.voiceBadge.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                viewBinding.voiceBadge.setProgress(0f)
                viewBinding.voiceBadge.playAnimation()
            }else{
                viewBinding.voiceBadge.setProgress(0f)
                viewBinding.voiceBadge.cancelAnimation()
            }

        }

        /**
         * True while the badge view is VISIBLE.
         */
        override fun isShowRightBadge(): Boolean {
            return viewBinding.voiceBadge.visibility == View.VISIBLE
        }
    }
}
