/*
 * Holds the colors, drawables, Lottie strings and badge settings that theme a product item, the
 * pay-channel row, the buy button and the header banner. Being a data class, it gets equals,
 * hashCode and copy, so a variant style can be made with copy by changing only some fields.
 */
package com.base.subscribe.module.product.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

data class ProductItemStyle(
    @ColorInt val productItemBackground: Int, // 单独一个Item的颜色
    val productTitleTextColor: ColorStateList?, // 商品标题文字颜色
    val productDescribeTextColor: ColorStateList?, // 商品描述文字颜色
    val productOriginalPriceTextColor: ColorStateList?, // 商品原价文字颜色
    val productPriceTextColor: ColorStateList?, // 商品价格颜色
    val productItemBadge: Drawable?, // 商品Item角标
    val productItemBadgeTextColor: ColorStateList?, // 商品Item角标文字颜色
    val productItemBadgeGravity: Int, // 商品Item角标的位置
    val productItemBadgeRightShow: Boolean, // 右边角标的显示
    val productItemBadgeRightLottie: String?, // 商品Item右边角标Lottie
    val countdownBackground: Drawable?, // 倒计时背景
    val countdownTextColor: ColorStateList?, // 倒计时文字颜色
    @ColorInt val payChannelBackground: Int, // 支付渠道背景颜色
    val payChannelTextColor: ColorStateList?, // 支付渠道文字颜色
    @ColorInt val payChannelButton: Int, // 立即购买渠道按钮颜色
    val payChannelAliIcon: Drawable?, // 支付渠道->支付宝icon
    val payChannelWeChatIcon: Drawable?, // 支付渠道->微信icon
    val agreeButton: Drawable?, // 同意按钮
    val subButtonLottie: String?, // “立即购买”的Lottie
    val subButtonBadge: Drawable?, // 商品Balloon或Item角标
    @ColorInt val subButtonBadgeTextColor: Int, // 商品Balloon或Item角标文字颜色
    @ColorInt val renewalTextColor: Int, // 自动续订|可随时取消|等相关文字的颜色
    val bannerBadge: Drawable?, // 商品首页header vip角标
    @ColorInt val bannerTextColor: Int, // 商品首页header 字体颜色
    @ColorInt val bannerIndicatorColor: Int, // 商品首页header 指示器颜色
    @ColorInt val bannerIndicatorSelectColor: Int, // 商品首页header 指示器选中颜色

    val payChannelHuaWeiIcon: Drawable?,
    val payChannelHonorIcon: Drawable?,
)
