/*
 * Sku holds a purchasable item as Gson maps it from JSON, each field bound to its key by
 * @SerializedName. Because every constructor parameter has a default, Kotlin generates a
 * no-argument constructor, so keys missing from the JSON keep these defaults. coin and bonusCoin
 * live outside the constructor, and the custom toString renders the nested thirdSku object as
 * JSON.
 */
package com.tools.pay.entity

import app.common.GsonHolder
import com.google.gson.annotations.SerializedName

data class Sku(
    @SerializedName("id") var id: String = "",
    @SerializedName("skuType") var skuType: Int = 0,
    @SerializedName("payChannel") var payChannel: Int = 0,
    @SerializedName("days") var days: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("detail") var detail: String? = "",
    @SerializedName("showPrice") var showPrice: Long = 0,
    @SerializedName("price") var price: Long = 0,
    @SerializedName("subscribePrice") var subscribePrice: Long = 0,
    @SerializedName("customBusinessType") var customBusinessType: Int = 0,
    @SerializedName("trialDays") var trialDays: Int = 0,
    /**
     * 是否开启了试用标记
     *
     * 0=false,1=true
     */
    @SerializedName("onTrial") var onTrial: Int = 0,
    @SerializedName("external") var external: String? = null,
    @SerializedName("trialTimeLength") var trialTimeLength: Long = 0,
    @SerializedName("trialVersion") var trialVersion: Int = 1,
    @SerializedName("defaultSelected") var defaultSelected: Boolean = false,
    @SerializedName("thirdSkuId") var thirdSkuId: String? = null,
    @SerializedName("thirdSku") var thirdSku: Any? = null,
    @SerializedName("subChannel") var subChannel: Int? = null,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("currencyCode") var currencyCode: String? = ""
) {
    /**
     * Declared in the body, so coin and bonusCoin are excluded from equals, hashCode and copy, and
     * the custom toString omits them too.
     */
    var coin: Long = 0
    var bonusCoin: Long = 0
    /**
     * Only the value 1 counts as on trial; 0, 2 or any other value gives false. As a getter with
     * no backing field, Gson never reads or writes it.
     */
    val isOnTrial: Boolean
        get() = onTrial == 1

    // thirdSku is serialized to JSON for display
    override fun toString(): String {
        // thirdSku is typed Any?, so Gson writes out its contents; a null thirdSku prints as null.
        return "Sku(id='$id', skuType=$skuType, payChannel=$payChannel, days=$days, name='$name', " +
                "detail=$detail, showPrice=$showPrice, price=$price, subscribePrice=$subscribePrice, " +
                "customBusinessType=$customBusinessType, trialDays=$trialDays, onTrial=$onTrial, " +
                "external=$external, trialTimeLength=$trialTimeLength, trialVersion=$trialVersion, " +
                "defaultSelected=$defaultSelected, thirdSkuId=$thirdSkuId, subChannel=$subChannel, " +
                "type=$type, currencyCode=$currencyCode, thirdSku=${GsonHolder.gson.toJson(thirdSku)})"
    }
}
