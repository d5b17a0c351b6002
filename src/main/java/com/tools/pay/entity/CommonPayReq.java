/*
 * Carries payment start parameters that Gson fills from the annotated JSON keys, covering an
 * app-pay call, an Alipay order string and a mini-program launch.
 */
package com.tools.pay.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CommonPayReq {
    @SerializedName("appId")
    public String appId;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("prepayId")
    public String prepayId;
    @SerializedName("nonceStr")
    public String nonceStr;
    @SerializedName("timeStamp")
    public String timeStamp;
    /**
     * Read from the JSON key extPackage, not packageValue.
     */
    @SerializedName("extPackage")
    public String packageValue;
    @SerializedName("sign")
    public String sign;
    @SerializedName("signType")
    public String signType = "";
    @SerializedName("payOrderId")
    public String payOrderId;

    @SerializedName("orderStr")
    public String orderStr; //alipay orderInfo

    // miniapp
    @SerializedName("miniprogramPath")
    public String miniprogramPath;
    @SerializedName("miniprogramUsername")
    public String miniprogramUsername;

    /**
     * Returns orderStr when non-empty, otherwise falls back to sign, which may be null.
     */
    public String getAliPayParams() {
        if (!TextUtils.isEmpty(orderStr)) {
            return orderStr;
        }
        return sign;
    }
    /**
     * True only for signType exactly "0"; the empty default gives false.
     */
    public boolean isOnlySign() {
        return TextUtils.equals(signType, "0");
    }
}
