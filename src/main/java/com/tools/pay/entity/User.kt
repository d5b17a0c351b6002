/*
 * Holds a user record mapped from JSON by Gson. The server's integer flags stay private and are
 * exposed as Booleans, and the expiry timestamp is turned into a display date through one
 * formatter shared by every instance.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat

data class User(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("bizId")
    var bizId: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("nickName")
    var nickName: String? = "",
    @SerializedName("avatar")
    var avatar: String? = "",
    @SerializedName("isVip")
    private var vip: Int = 0,
    @SerializedName("isOld")
    private var isOld: Int = 0,
    @SerializedName("isForeverVip")
    private var foreverVip: Int = 0,
    @SerializedName("vipExpireTime")
    var vipExpireTimeTimestamp: Long = 0,
    @SerializedName("openId")
    var openId: String? = null,
    @SerializedName("paymentThirdPlatformUserId")
    var paymentThirdPlatformUserId: String? = null,
    @SerializedName("phoneNum")
    var phoneNum: String? = null,
    @SerializedName("createTime")
    var createTime: String? = null
) {

    // 是否是新用户
    @Transient
    var isNewUser = false

    val isForeverVip: Boolean
        get() = foreverVip == 1

    /**
     * Only exactly 1 counts as true, so 0, 2 or -1 all read as false.
     */
    val isVip: Boolean
        get() = vip == 1

    companion object {
        /**
         * The pattern uses the default locale and time zone.
         */
        private val format = SimpleDateFormat("yyyy/MM/dd")
    }

    val expireTime: String
        get() {
            // A Long is read as epoch milliseconds, so the default of 0 gives "1970/01/01" in UTC.
            return format.format(vipExpireTimeTimestamp)
        }
}
