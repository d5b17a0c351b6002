package com.tools.pay.entity;

import android.text.TextUtils;

import json.JsonField;

/**
 * Payment request fields bound from JSON; note that packageValue is read from the "extPackage"
 * key, not "package".
 */
public class CommonPayReq {
    @JsonField("appId")
    public String appId;
    @JsonField("partnerId")
    public String partnerId;
    @JsonField("prepayId")
    public String prepayId;
    @JsonField("nonceStr")
    public String nonceStr;
    @JsonField("timeStamp")
    public String timeStamp;
    @JsonField("extPackage")
    public String packageValue;
    @JsonField("sign")
    public String sign;
    @JsonField("signType")
    public String signType = "";
    @JsonField("payOrderId")
    public String payOrderId;

    @JsonField("orderStr")
    public String orderStr; //alipay orderInfo

    // miniapp
    @JsonField("miniprogramPath")
    public String miniprogramPath;
    @JsonField("miniprogramUsername")
    public String miniprogramUsername;

    public String getAliPayParams() {
        // An Alipay order string wins when present; otherwise the sign field is handed over as the
        // Alipay parameters.
        if (!TextUtils.isEmpty(orderStr)) {
            return orderStr;
        }
        return sign;
    }
    public boolean isOnlySign() {
        // True only when signType is exactly "0"; the empty default and null both give false.
        return TextUtils.equals(signType, "0");
    }
}
