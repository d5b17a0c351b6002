/*
 * Holds per-package display switches plus optional contact, operations-slot and extra data read
 * from JSON; both switches stay false unless the JSON sets them true.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

data class PkgConfig(
    //是否显示服务协议，默认不显示
    @SerializedName("agreeButton")
    var agreeButton: Boolean = false,
    //true-显示充值tab,false-不显示充值tab
    @SerializedName("payTab")
    var payTab: Boolean = false,
    //投诉联系人信息
    @SerializedName("complainContact")
    var complainContact: ComplainContact? = null,
    //运营位
    @SerializedName("adv")
    var adv: String? = null,
    @SerializedName("ext")
    var ext: String? = null
)
