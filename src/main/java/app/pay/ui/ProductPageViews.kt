/*
 * Gives each view of ProductPageBinding a second name as a get-only extension property, one alias
 * per binding field. The getters only read a field, so they keep no state and need no call order;
 * renaming or removing a binding field breaks just the aliases that read it.
 */
package app.pay.ui

import app.subscribe.ui2.ProductPageBinding

// The product page's views under the names of their ids in fragment_mult_product.xml, which is what
// MultProductFragment and its listeners call them; ProductPageBinding holds them in the same order.
val ProductPageBinding.animArea get() = contentContainer
/**
 * Each alias is read afresh on every access and returns the very view object the binding holds, so
 * code using either name acts on the same view.
 */
val ProductPageBinding.back get() = backImage
val ProductPageBinding.btTopScript get() = titleText
val ProductPageBinding.cbProtocol get() = checkBox
val ProductPageBinding.contentBox get() = bannerContainer
val ProductPageBinding.dotsIndicator get() = bannerIndicator
val ProductPageBinding.ivNetworkError get() = shareImage
val ProductPageBinding.mask get() = divider1
val ProductPageBinding.networkErrorBox get() = priceContainer
val ProductPageBinding.pageBackground get() = divider2
val ProductPageBinding.productArea get() = radioContainer
/**
 * The four rb…Pay aliases read radioMonthly, radioYearly, radioForever and radioLifetime in turn;
 * search the binding by those names when tracing them.
 */
val ProductPageBinding.rbAliPay get() = radioMonthly
val ProductPageBinding.rbGap get() = divider3
val ProductPageBinding.rbHonorPay get() = radioYearly
val ProductPageBinding.rbHuaWeiPay get() = radioForever
val ProductPageBinding.rbWxPay get() = radioLifetime
val ProductPageBinding.recyclerView get() = productRecycler
val ProductPageBinding.referContentBox get() = divider4
val ProductPageBinding.rgPayWay get() = radioGroup
val ProductPageBinding.tvBottomBtn get() = lottieView
val ProductPageBinding.tvNetworkTry get() = subtitleText
val ProductPageBinding.tvProBadge get() = closeImage
val ProductPageBinding.tvProtocol get() = priceText
val ProductPageBinding.tvRenewalHint get() = originalPriceText
val ProductPageBinding.tvSubFeatureDescribe get() = discountText
val ProductPageBinding.tvSubFeatureTitle get() = countDownText
val ProductPageBinding.tvVipInstructions get() = agreementText
val ProductPageBinding.viewPager2 get() = bannerPager
val ProductPageBinding.viewStatus get() = divider7
val ProductPageBinding.vipMultipleTvCloseTimer get() = timerText
