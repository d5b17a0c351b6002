package com.tools.pay

/**
 * Integer codes for the subscription period; the values start at 0 but are not in order of
 * duration.
 */
object SkuBusinessType {
    /** 年费业务类型 */
    const val YEAR = 0

    /** 季度业务类型 */
    const val QUARTER = 1

    /** 月度业务类型 */
    const val MONTH = 2

    /** 天业务类型 */
    const val DAY = 3

    /** 终身业务类型 */
    const val LIFETIME = 4

    /** 周业务类型 */
    const val WEEK = 5
}
