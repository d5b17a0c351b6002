/*
 * Integer product type codes: 0 to 6 are member products and 7 to 11 are non-member subscriptions.
 * Each code is unique, with no gaps.
 */
package com.tools.pay

object SkuType {

    // 会员产品
    const val MEMBER_YEAR = 0
    const val MEMBER_QUARTER = 1
    const val MEMBER_MONTH = 2
    const val MEMBER_DAY = 3
    const val MEMBER_LIFETIME = 4
    const val MEMBER_WEEK = 5
    const val MEMBER_CONSUMABLE = 6

    // 非会员订阅
    const val NON_MEMBER_SUB_WEEK = 7
    const val NON_MEMBER_SUB_MONTH = 8
    const val NON_MEMBER_SUB_QUARTER = 9
    const val NON_MEMBER_SUB_YEAR = 10
    const val NON_MEMBER_SUB_LIFETIME = 11
}
