/*
 * Extension getters that give HomeLayoutBinding's views second names. Each one reads the binding's
 * field on every call and stores nothing, so it returns the same view object the binding holds. No
 * view is looked up again and nothing is checked, so renaming or removing a field of
 * HomeLayoutBinding breaks the matching line here at compile time.
 */
package com.base.subscribe.module.product.dialog

import app.subscribe.ui2.HomeLayoutBinding

// The exit-detainment dialog's views under the names of their ids in dialog_vip_exit_detainment.xml,
// which is what VipExitDetainmentDialog and its listeners call them; HomeLayoutBinding holds them in
// the same order.
val HomeLayoutBinding.adAreaObtain get() = linearContainer
val HomeLayoutBinding.adExitDialogBtSub get() = titleText
val HomeLayoutBinding.cbProtocol get() = agreeCheckBox
val HomeLayoutBinding.contentLayout get() = cardView
val HomeLayoutBinding.discountBg get() = productImage
val HomeLayoutBinding.exitDialogAdvancedAccount get() = priceText
val HomeLayoutBinding.exitDialogBtSub get() = redLottie
val HomeLayoutBinding.featureLeft get() = badgeImage
/**
 * featureList and the binding's recyclerView are the same view, so setup done through either name
 * acts on one object.
 */
val HomeLayoutBinding.featureList get() = recyclerView
val HomeLayoutBinding.featureRight get() = arrowImage
val HomeLayoutBinding.moneySymbol get() = labelText
val HomeLayoutBinding.originalPrice get() = subtitleText
val HomeLayoutBinding.price get() = detailText
val HomeLayoutBinding.priceTag get() = tipText
val HomeLayoutBinding.protocolArea get() = bottomContainer
val HomeLayoutBinding.renewalNotice get() = buyText
val HomeLayoutBinding.subTitle get() = cancelText
val HomeLayoutBinding.title get() = confirmText
val HomeLayoutBinding.topBackground get() = closeImage
val HomeLayoutBinding.tvAdButton get() = footerText
val HomeLayoutBinding.tvAdLimit get() = statusText
val HomeLayoutBinding.tvProtocol get() = hintText
val HomeLayoutBinding.vipExitIvClose get() = checkImage
val HomeLayoutBinding.vipFeatureTitle get() = footerContainer
