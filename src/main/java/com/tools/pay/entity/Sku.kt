package com.tools.pay.entity

import app.common.GsonHolder
import com.google.gson.annotations.SerializedName as b_2

/**
 * Payment product entry. Each constructor parameter has a default, so a field missing from the
 * JSON keeps that default instead of failing, and onTrial stays 0 (not on trial).
 */
data class Sku(
    @b_2("id") var id: String = "",
    @b_2("skuType") var skuType: Int = 0,
    @b_2("payChannel") var payChannel: Int = 0,
    @b_2("days") var days: Int = 0,
    @b_2("name") var name: String = "",
    @b_2("detail") var detail: String? = "",
    @b_2("showPrice") var showPrice: Long = 0,
    @b_2("price") var price: Long = 0,
    @b_2("subscribePrice") var subscribePrice: Long = 0,
    @b_2("customBusinessType") var customBusinessType: Int = 0,
    @b_2("trialDays") var trialDays: Int = 0,
    /**
     * 是否开启了试用标记
     *
     * 0=false,1=true
     */
    @b_2("onTrial") var onTrial: Int = 0,
    @b_2("external") var external: String? = null,
    @b_2("trialTimeLength") var trialTimeLength: Long = 0,
    @b_2("trialVersion") var trialVersion: Int = 1,
    @b_2("defaultSelected") var defaultSelected: Boolean = false,
    @b_2("thirdSkuId") var thirdSkuId: String? = null,
    @b_2("thirdSku") var thirdSku: Any? = null,
    @b_2("subChannel") var subChannel: Int? = null,
    @b_2("type") var type: Int = 0,
    @b_2("currencyCode") var currencyCode: String? = ""
) {
    /**
     * Declared outside the constructor, so coin and bonusCoin are left out of equals, hashCode,
     * copy and the generated toString.
     */
    var coin: Long = 0
    var bonusCoin: Long = 0
    /**
     * Only the value 1 counts as on trial; any other number reads as false.
     */
    val isOnTrial: Boolean
        get() = onTrial == 1

    // thirdSku is serialized to JSON for display
    override fun toString(): String {
        // thirdSku has an untyped value, so it is written through JsonProvider rather than its own
        // toString.
        return "Sku(id='$id', skuType=$skuType, payChannel=$payChannel, days=$days, name='$name', " +
                "detail=$detail, showPrice=$showPrice, price=$price, subscribePrice=$subscribePrice, " +
                "customBusinessType=$customBusinessType, trialDays=$trialDays, onTrial=$onTrial, " +
                "external=$external, trialTimeLength=$trialTimeLength, trialVersion=$trialVersion, " +
                "defaultSelected=$defaultSelected, thirdSkuId=$thirdSkuId, subChannel=$subChannel, " +
                "type=$type, currencyCode=$currencyCode, thirdSku=${GsonHolder.gson.toJson(thirdSku)})"
    }
}
