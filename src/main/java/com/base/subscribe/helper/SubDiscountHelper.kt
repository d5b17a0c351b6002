/*
 * Binds a discount pay page layout to the helper's current product. bindView stores the root view
 * and callback, loading products first when the sku list is empty. bindData then wires the pay
 * button, logs a pay_show event, fills the price texts from the sku's cent amounts, and tells the
 * callback the view was bound. The pay button sends subscription products through a
 * renewal-consent check, where missing consent opens the renewal notice dialog instead of paying.
 */
package com.base.subscribe.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.annotation.Keep

import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.PayChanelConfig

import java.math.BigDecimal
import java.math.RoundingMode

import lifecycle.Analytics
import lifecycle.SystemUtils

import app.subscribe.ui2.AppLogger

@Keep
class SubDiscountHelper(activity: Activity) : SubBaseHelper(activity) {

    private fun bindData(view: ViewGroup) {
        val originPrice = view.findViewById<TextView>(R.id.sub_origin_price)
        val priceTv = view.findViewById<TextView>(R.id.sub_price)
        val discountPriceTv = view.findViewById<TextView>(R.id.sub_discount_price)
        val discountTypeTv = view.findViewById<TextView>(R.id.sub_discount_percent)
        val renewalPrice = view.findViewById<TextView>(R.id.sub_renewal_price)
        val describePeriodPrice = view.findViewById<TextView>(R.id.sub_describe_period_price)
        val discountRenewalTv = view.findViewById<TextView>(R.id.sub_renewal_notice)
        val discountRenewalCheck = view.findViewById<View>(R.id.sub_renewal_check_box)
        view.findViewById<View?>(R.id.sub_bt_pay)?.setOnClickListener {
            // With no consent view in the layout, consent counts as given; a CheckBox uses its
            // checked state and any other view uses its selected state.
            val isCheck: Boolean = when (discountRenewalCheck) {
                is CheckBox -> discountRenewalCheck.isChecked
                null -> {
                    true
                }
                else -> {
                    discountRenewalCheck.isSelected
                }
            }
            val payChannel = subCallback?.getPayChannel(product) ?: 1
            if (product?.isSubProduct() == true) {
                if (isCheck) {
                    clickPay(product, payChannel)
                } else {
                    // The callback still hears of the click before the dialog asks about renewal.
                    subCallback?.clickPay(product)
                    showRenewalNoticeDialog(product, payChannel)
                }
            } else {
                clickPay(product, payChannel)
            }
        }
        findProduct()
        product?.run {
            AppLogger.log("XhReport", "event = pay_show")
            val eventName = "pay_show"
            // The event is only sent from the main process.
            if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
                Analytics.onEvent(eventName, null, false)
            }
            /**
             * 原价
             */
            val originValue = BigDecimal(sku.price).divide(BigDecimal(100), 2, RoundingMode.DOWN)
            /**
             * 优惠价
             */
            val discountValue =
                BigDecimal(this.sku.price - this.sku.showPrice).divide(
                    BigDecimal(100),
                    2,
                    RoundingMode.DOWN
                )
            /**
             * 实付价格
             */
            val pay = if (this.sku.showPrice % 100 > 0) 2 else 0
            // Sku amounts are in cents, and the paid price keeps two decimals only when there is a
            // cent remainder, e.g. 1990 gives 19.90 and 2000 gives 20.
            val curPay = BigDecimal(sku.showPrice).divide(BigDecimal(100), pay, RoundingMode.DOWN)
            /**
             * 续期价格
             */
            val subPrice = BigDecimal(this.sku.subscribePrice).divide(BigDecimal(100), 2, RoundingMode.DOWN)
            // The ratio is paid over original as a whole percentage, e.g. 19.90 / 39.90 = 0.4987,
            // HALF_UP to 0.50, times 100, then scaled to 50.
            val subRatio = curPay.divide(originValue, 2, RoundingMode.HALF_UP).multiply(BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP)
            // Days of -1 or 0 give an empty period in the renewal hint.
            val renewalPeriod =
                if (sku.days == -1 || sku.days == 0) "" else this.renewalPeriod
            originPrice?.text = originValue.toPlainString()
            priceTv?.text = curPay.toPlainString()
            discountPriceTv?.text = discountValue.toPlainString()
            discountTypeTv?.text = subRatio.toPlainString()
            if (disDesPrice.isNotBlank()) {
                describePeriodPrice?.visibility = View.VISIBLE
                describePeriodPrice?.text = this.disDesPrice
            } else {
                describePeriodPrice?.visibility = View.GONE
            }
            // Renewal texts are only set for subscription products; otherwise they keep what the
            // layout holds.
            if (isSubProduct()) {
                renewalPrice?.text = subPrice.toPlainString()
                discountRenewalTv?.text =
                    activity.getString(R.string.string_renewal_hint, subPrice.toPlainString(), renewalPeriod)
            }
        }
        subCallback?.onViewBond(product)
    }

    fun bindView(view: ViewGroup, callback: SubDiscountCallback) {
        rootView = view
        subCallback = callback
        // Products are fetched only when none are loaded, and binding then happens in the fetch
        // callback.
        if (skus.isEmpty()) {
            fetchProduct({
                bindData(view)
            })
        } else {
            bindData(view)
        }
    }

    override fun payChanelConfig(): PayChanelConfig {
        return PayChanelConfig(mutableListOf(0, 1))
    }

    override fun onBindPage(): String {
        return PaySdkManager.PAGE_DISCOUNT
    }
}
