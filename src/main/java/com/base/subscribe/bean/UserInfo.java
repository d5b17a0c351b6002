/*
 * Mutable holder for the signed-in user's profile and membership state: identifiers, display data,
 * VIP and permanent-VIP flags, expiry timestamp and renewal status.
 */
package com.base.subscribe.bean;

public class UserInfo {


    public String id = "";
    public String bizId = "";

    public String avatar = "";
    public String name = "";
    public String nickName = "";
    /**
     * Unlike the other strings, openId and phoneNum start as null and print as "null".
     */
    public String openId;
    public String phoneNum;
    public boolean isVip = false;
    public boolean isForeverVip = false;

    public String paymentThirdPlatformUserId = "";

    /**
     * 会员到期时间戳
     */
    public long vipExpireTimeTimestamp = 0;

    /**
     * 是否正在续订
     */
    public boolean isRenewal = false;

    @Override
    public String toString() {
        // id and bizId are printed joined inside one quoted value.
        return "UserInfo{" +
                "id='" + id + "" + bizId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", openId='" + openId + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", isVip=" + isVip +
                ", isForeverVip=" + isForeverVip +
                ", paymentThirdPlatformUserId='" + paymentThirdPlatformUserId + '\'' +
                ", vipExpireTimeTimestamp=" + vipExpireTimeTimestamp +
                ", isRenewal=" + isRenewal +
                '}';
    }
}
